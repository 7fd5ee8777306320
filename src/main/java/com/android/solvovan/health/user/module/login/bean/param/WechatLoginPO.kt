/*
 * Combines mobile and SMS captcha with WeChat ids, device data and region codes in one BaseBean
 * data class.
 */
package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * All nine fields are required, non-null Strings.
 */
data class WechatLoginPO constructor(
    /**	手机号码 */
    var mobile: String,
    /**短信验证码 */
    var captcha: String,
    /**微信授权id */
    var wechat_id: String,
    /**设备token */
    var device_token: String,
    /**所属市级区域code */
    var city_code: String,
    /**所属县级区域code */
    var area_code: String,
    /**所属省级code */
    var province_code: String,
    /**设备号 */
    var device: String,
    /**微信三方授权id */
    var union_id: String
): BaseBean(){
}
