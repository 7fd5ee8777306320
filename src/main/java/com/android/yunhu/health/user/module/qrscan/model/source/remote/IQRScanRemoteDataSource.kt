/*
 * Declares the HTTP endpoints that Retrofit turns into the remote data source: a doctor info
 * lookup and a patient–doctor binding. Each is a GET with query parameters, returning an
 * Observable of ApiResponse.
 */
package com.android.yunhu.health.user.module.qrscan.model.source.remote

import com.android.solvovan.health.module.core.network.ApiResponse

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query

interface IQRScanRemoteDataSource {
    /**
     * 家医信息
     */
    @Headers(value = ["Domain-Name:php"])
    @GET("doctor/doctor_info")
    fun doctorInfo(@Query("doctor_uid") doctor_uid: String, @Query("unique_code") unique_code: String): Observable<ApiResponse<Any>>

    /**
     * 绑定患者和家医
     *
     * @param doctor_uid 家医guid
     */
    @Headers(value = ["Domain-Name:php"])
    @GET("doctor/bind_doctor")
    fun bindDoctor(@Query("doctor_uid") doctor_uid: String): Observable<ApiResponse<Boolean>>

}
