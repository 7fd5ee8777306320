/*
 * Retrofit service for the discover feature: each method POSTs its parameter object as the request
 * body to a path relative to the client's base URL and returns an Observable of the wrapped
 * response. The repository calls these methods through the implementation that DiscoverModule
 * creates.
 */
package com.android.yunhu.health.user.module.discover.model.source.remote

import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.MerchantResultBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.solvovan.health.module.core.network.ApiResponse

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Body objects are serialized by whichever converter the shared client was built with.
 */
interface IDiscoverRemoteDataSource {
    /**
     * 地区街道列表请求接口
     */
    @POST("region/v1/list_children")
    fun requestAreaList(@Body params: RegionPO): Observable<ApiResponse<List<RegionBean>>>

    /**
     * 品类列表请求
     */
    @POST("merchant/v1/category_list")
    fun requestCategoryList(@Body params: CategoryPO):Observable<ApiResponse<List<CategoryBean>>>

    /**
     * 商户列表请求
     */
    @POST("merchant/v1/search")
    fun getMerChantList(@Body params: ShopSearchPO):Observable<ApiResponse<MerchantResultBean>>
}
