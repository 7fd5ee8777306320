/*
 * Carries WeChat payment request fields, all read-only; only account and price may be null.
 */
package com.android.solvovan.health.module.core.bean

data class WechatPayBean(
    val account: String?,
    val appId: String,
    val nonceStr: String,
    val outTradeNo: String,
    val packageStr: String,
    val partnerId: String,
    val paySign: String,
    val prePayId: String,
    val price: String?,
    val timeStamp: String
) : BaseBean()
