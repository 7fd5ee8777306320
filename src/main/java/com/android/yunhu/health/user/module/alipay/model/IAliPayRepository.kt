/*
 * Contract for starting a pay request, which returns the server's wrapped pay data as an
 * Observable.
 */
package com.android.yunhu.health.user.module.alipay.model

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.alipay.bean.AliPayBean

import io.reactivex.Observable

interface IAliPayRepository {

    fun handleAliPay(): Observable<ApiResponse<AliPayBean>>
}
