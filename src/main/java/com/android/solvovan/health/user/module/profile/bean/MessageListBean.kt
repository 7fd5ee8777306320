/*
 * Mutable data class for one message list item; every field is non-null and a String, including
 * the times, except the Int status.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class MessageListBean(
    var content: String,
    var detail_id: String,
    var act_begin: String,
    var act_finish: String,
    var create_time: String,
    var icon: String,
    var id: String,
    var link: String,
    var shop_id: String,
    var status: Int,
    var title: String,
    var type: String
) : BaseBean()
