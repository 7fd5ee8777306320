/*
 * Bundles mobile, captcha, device token, region codes and device as mutable fields.
 */
package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * All seven Strings are required and non-null.
 */
data class CaptchaLoginPO(
    var mobile:String,
    var captcha:String,
    var device_token:String,
    var city_code:String,
    var area_code:String,
    var province_code:String,
    var device:String,
):BaseBean()
