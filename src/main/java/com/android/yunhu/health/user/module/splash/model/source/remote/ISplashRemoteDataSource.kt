/*
 * Retrofit interface for the start-banner endpoint: a body-less POST whose wrapped reply arrives
 * as an RxJava Observable.
 */
package com.android.yunhu.health.user.module.splash.model.source.remote

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.splash.bean.SplashVO

import io.reactivex.Observable

import retrofit2.http.POST

interface ISplashRemoteDataSource {

    @POST("banner/v1/start_banner")
    fun getSplashAD(): Observable<ApiResponse<SplashVO>>
}
