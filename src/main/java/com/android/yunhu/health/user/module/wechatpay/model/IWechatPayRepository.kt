/*
 * Contract for starting a WeChat pay request, returning an Observable of the wrapped server
 * response.
 */
package com.android.yunhu.health.user.module.wechatpay.model

import com.android.solvovan.health.module.core.bean.WechatPayBean
import com.android.solvovan.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IWechatPayRepository {
    fun wechatPay(): Observable<ApiResponse<WechatPayBean>>
}
