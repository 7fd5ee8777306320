/*
 * Retrofit contract for the pay request; the full URL on @POST overrides the client's base URL.
 */
package com.android.yunhu.health.user.module.alipay.model.source.remote

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.alipay.bean.AliPayBean

import io.reactivex.Observable

import retrofit2.http.POST

interface IAliPayRemoteDataSource {

    /**
     * This POST sends no body and no parameters.
     */
    @POST("https://pay.health-app.example/pay-center/pay/v1/ali_app_pay")
    fun requestAliPay(): Observable<ApiResponse<AliPayBean>>
}
