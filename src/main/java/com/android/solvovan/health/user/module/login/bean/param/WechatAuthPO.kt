/*
 * Bundles a WeChat authorization code with device identifiers and three levels of region code.
 */
package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * All six fields are non-null, mutable Strings.
 */
data class WechatAuthPO constructor(
    /**微信授权登录code */
    var code: String,
    /**设备token */
    var device_token: String,
    /**所属市级区域code */
    var city_code: String,
    /**所属县级区域code */
    var area_code: String,
    /**所属省级code */
    var province_code: String,
    /**设备号 */
    var device: String
): BaseBean(){
}
