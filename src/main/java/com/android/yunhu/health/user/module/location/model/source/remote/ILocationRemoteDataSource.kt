/*
 * Retrofit service declaring the three location endpoints. Each is a POST whose body is the given
 * bean, serialized by the shared client's converter. Each result is an Observable of ApiResponse.
 * Paths are relative and resolve against the base URL configured in RetrofitClient.
 */
package com.android.yunhu.health.user.module.location.model.source.remote

import com.android.solvovan.health.module.core.bean.BaseBean
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.android.yunhu.health.user.module.location.bean.CityBean
import com.android.yunhu.health.user.module.location.bean.ResultAreaBean
import com.android.yunhu.health.user.module.location.bean.params.AreaChildrenPO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

interface ILocationRemoteDataSource{

    @POST("hot_region/v1/hot_region_list")
    fun requestHotCity(@Body bean: BaseBean): Observable<ApiResponse<List<CityBean>>>

    @POST("region/v1/list_all_tree")
    fun requestAreaList(@Body bean:BaseBean): Observable<ApiResponse<ResultAreaBean>>

    @POST("region/v1/list_children")
    fun requestAreaChildrenList(@Body areaChildrenPO: AreaChildrenPO): Observable<ApiResponse<List<AreaBean>>>
}
