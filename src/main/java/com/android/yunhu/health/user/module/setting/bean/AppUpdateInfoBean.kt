package com.android.yunhu.health.user.module.setting.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 功能描述：版本升级bean
 *
 */
data class AppUpdateInfoBean(
    var client_type: Int?,
    var code: Long?,
    var edition_desc: String?,
    var url: String?) : BaseBean()
