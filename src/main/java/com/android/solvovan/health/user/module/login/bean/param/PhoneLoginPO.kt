/*
 * Bundles the same fields as CaptchaLoginPO, with password in place of captcha.
 */
package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * No field has a default, so callers must pass every value.
 */
data class PhoneLoginPO(
    var mobile:String,
    var password:String,
    var device_token:String,
    var city_code:String,
    var area_code:String,
    var province_code:String,
    var device:String,
):BaseBean()
