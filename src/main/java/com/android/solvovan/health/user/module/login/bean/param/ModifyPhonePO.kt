package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 更新手机号码
 * @param mobile 新手机号码
 * @param captcha 验证码
 */
data class ModifyPhonePO(
    var mobile:String,
    var captcha:String,
):BaseBean()
