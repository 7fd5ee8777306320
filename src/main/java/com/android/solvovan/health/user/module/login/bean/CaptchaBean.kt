package com.android.solvovan.health.user.module.login.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 验证码
 */
data class CaptchaBean(var captcha_id: String) : BaseBean()
