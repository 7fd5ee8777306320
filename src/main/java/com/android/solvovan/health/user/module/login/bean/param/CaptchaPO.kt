package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 获取验证码发送参数
 */
data class CaptchaPO (
    var mobile:String,
    var business_type:Long,//验证码业务类型
):BaseBean()
