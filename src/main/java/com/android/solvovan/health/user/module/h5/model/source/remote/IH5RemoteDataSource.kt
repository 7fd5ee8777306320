/*
 * Retrofit interface whose implementation is generated by RetrofitClient. Each method maps to one
 * HTTP endpoint relative to the client's base URL and returns an RxJava Observable of the parsed
 * ApiResponse. The collection calls post a CollectionParamBean as the request body.
 */
package com.android.solvovan.health.user.module.h5.model.source.remote

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.h5.bean.CollectionResultBean
import com.android.solvovan.health.user.module.h5.bean.PatientBean
import com.android.solvovan.health.user.module.h5.bean.params.CollectionParamBean

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface IH5RemoteDataSource {

    /**
     * Adds a Domain-Name header to this request only; the other endpoints here declare no headers.
     */
    @Headers(value = ["Domain-Name:php"])
    @GET("emr/list")
    fun requestPatientList(

    ): Observable<ApiResponse<List<PatientBean>>>


    /**
     * 收藏
     */
    @POST("user_collection/v1/collection")
    fun requestCollection(@Body collectionParamBean: CollectionParamBean): Observable<ApiResponse<CollectionResultBean>>

    /**
     * 取消收藏
     */
    @POST("user_collection/v1/cancel_collection")
    fun requestCancelCollection(@Body collectionParamBean: CollectionParamBean): Observable<ApiResponse<Boolean>>

}
