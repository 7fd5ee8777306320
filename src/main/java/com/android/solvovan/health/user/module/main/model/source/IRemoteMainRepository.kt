/*
 * Retrofit API that declares the four main-screen endpoints as paths relative to the client's base
 * URL. Each method returns an Observable of ApiResponse, and no request is sent until something
 * subscribes to it.
 */
package com.android.solvovan.health.user.module.main.model.source

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.main.bean.AppUpdateInfoBean
import com.android.solvovan.health.user.module.main.bean.CheckEmrBean
import com.android.solvovan.health.user.module.main.bean.CouponsBean
import com.android.solvovan.health.user.module.main.bean.TabBean
import com.android.solvovan.health.user.module.main.bean.param.CityParamBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface IRemoteMainRepository {

    /**
     * The client's converter serializes the CityParamBean into the POST body.
     */
    @POST("popup/v1/home_page")
    fun requestNewAccountGift(@Body cityParamBean: CityParamBean): Observable<ApiResponse<CouponsBean>>

    @POST("operation_template/v1/bottom_tabs")
    fun requestBottomTab(): Observable<ApiResponse<List<TabBean>>>

    /**
     * This is the only endpoint that adds the Domain-Name header; what the header does depends on
     * the client's interceptors.
     */
    @Headers("Domain-Name:php")
    @GET("user/check_emr")
    fun requestCheckEmr(): Observable<ApiResponse<CheckEmrBean>>

    /**
     * POST with no body parameter, like the bottom-tab request.
     */
    @POST("version/v1/latest")
    fun requestCheckAppUpdate(): Observable<ApiResponse<AppUpdateInfoBean>>
}
