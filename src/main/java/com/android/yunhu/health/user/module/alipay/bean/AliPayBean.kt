/*
 * Carries a payment order's trade number, amount paid, merchant account, pay URL and prepay id,
 * all as strings.
 */
package com.android.yunhu.health.user.module.alipay.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class AliPayBean(val outTradeNo: String,//订单号
                      val price: String,//订单实付金额
                      val account: String,//商户账号
                      val payUrl: String,//支付url
                      val prePayId: String//预支付id
) : BaseBean()
