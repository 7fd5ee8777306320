package com.android.solvovan.health.user.module.login.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**后台返回的身份及权限验证信息*/
data class AuthBean(val token: String, val salt: String, val head_url: String, val nickname: String, val mobile: String, val expiry_time: Long, val is_set_password: Short) : BaseBean()
