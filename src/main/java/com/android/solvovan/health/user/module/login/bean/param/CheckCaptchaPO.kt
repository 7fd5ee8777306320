package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 校验验证码参数
 */
data class CheckCaptchaPO(
    var mobile:String,
    var captcha:String,
    var business_type:Long,
):BaseBean()
