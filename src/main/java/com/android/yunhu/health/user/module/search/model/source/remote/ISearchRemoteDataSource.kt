/*
 * Retrofit service interface for the search module's server calls. Each method maps one endpoint
 * to an RxJava Observable that wraps its payload in ApiResponse, so callers subscribe to start the
 * request. Most calls POST a JSON body built from a PO parameter object. The doctor search is a
 * GET with a query map and an extra header, and the hot tag call takes no input.
 */
package com.android.yunhu.health.user.module.search.model.source.remote

import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.MerchantResultBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.search.bean.DoctorResultBean
import com.android.solvovan.health.user.module.search.bean.GoodsResultBean
import com.android.solvovan.health.user.module.search.bean.HotTagBean
import com.android.yunhu.health.user.module.search.bean.params.GoodsPO

import io.reactivex.Observable

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ISearchRemoteDataSource {
    @POST("region/v1/list_children")
    fun requestAreaList(@Body params: RegionPO): Observable<ApiResponse<List<RegionBean>>>

    /**
     * Takes the shop search filters as the body and returns a result bean, not a bare list.
     */
    @POST("merchant/v1/search")
    fun requestMerChantList(@Body params: ShopSearchPO): Observable<ApiResponse<MerchantResultBean>>

    @POST("merchant/v1/category_list")
    fun requestCategoryList(@Body params: CategoryPO): Observable<ApiResponse<List<CategoryBean>>>

    @POST("item/v1/item_list")
    fun requestGoodList(@Body params: GoodsPO): Observable<ApiResponse<GoodsResultBean>>

    /**
     * This is the only GET in the interface; each map entry becomes a query parameter instead of a
     * body field.
     */
    @GET("doctor/search_doctor")
    @Headers("Domain-Name:php")
    fun requestDoctorList(@QueryMap params: HashMap<String, String>): Observable<ApiResponse<DoctorResultBean>>

    /**
     * POST with no body; the server returns the whole hot tag list.
     */
    @POST("hot_recommend/v1/list")
    fun requestHotTagList(): Observable<ApiResponse<List<HotTagBean>>>
}
