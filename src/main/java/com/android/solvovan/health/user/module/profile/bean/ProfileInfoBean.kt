/*
 * Profile summary with a required unread count, a nullable is_vip and optional templates holding
 * SimpleBean lists.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class ProfileInfoBean(
    val un_read_message: Long,
    var is_vip: Int?,
    val templates: List<ProfileTemplateBean<List<SimpleBean>>>?
) : BaseBean() {
    /**
     * In each SimpleBean, only title is non-null.
     */
    class SimpleBean(
        val img:String?,
        val link:String?,
        val number: String?,
        val title:String
    ):BaseBean()
}
