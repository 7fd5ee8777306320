/*
 * Retrofit interface for the pay request: a POST with no body or parameters to an absolute URL,
 * which Retrofit uses in place of the base URL.
 */
package com.android.yunhu.health.user.module.wechatpay.model.source.remote

import com.android.solvovan.health.module.core.bean.WechatPayBean
import com.android.solvovan.health.module.core.network.ApiResponse

import io.reactivex.Observable

import retrofit2.http.POST

interface IWechatPayRemoteDataSource {
    @POST("https://api.example/pay-center/pay/v1/wechat_app_pay")
    fun requestWechatPay(): Observable<ApiResponse<WechatPayBean>>
}
