/*
 * Mutable data class for one message, with a Long type, a title, content, a count and a creation
 * time, all non-null.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class MessageBean(
    var type: Long,
    var title: String,
    var content: String,
    var count: Long,
    var create_time: String
) : BaseBean() {
    /**
     * Named Long constants of the same type as the type field.
     */
    companion object {
        const val TYPE_DOCTOR: Long = 0L
        const val TYPE_ORDER: Long = 9L
        const val TYPE_PROMOTION: Long = 10L
    }
}
