/*
 * Declares the search data operations for merchants, goods, doctors, hot tags, regions and
 * categories, each returning an RxJava Observable of ApiResponse. SearchRepository implements it
 * by forwarding to the remote data source; getHotTagList is the only call that takes no
 * parameters.
 */
package com.android.yunhu.health.user.module.search.model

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
import com.android.yunhu.health.user.module.search.bean.params.DoctorPO
import com.android.yunhu.health.user.module.search.bean.params.GoodsPO

import io.reactivex.Observable

interface ISearchRepository {

    fun getMerChantList(params: ShopSearchPO): Observable<ApiResponse<MerchantResultBean>>

    fun getGoodList(params: GoodsPO): Observable<ApiResponse<GoodsResultBean>>

    /**
     * Callers pass DoctorPO as a typed object; SearchRepository flattens it into a string map
     * before the remote call.
     */
    fun getDoctorList(params: DoctorPO): Observable<ApiResponse<DoctorResultBean>>

    fun getHotTagList(): Observable<ApiResponse<List<HotTagBean>>>

    fun getAreaList(params: RegionPO): Observable<ApiResponse<List<RegionBean>>>

    fun getCategoryList(params: CategoryPO): Observable<ApiResponse<List<CategoryBean>>>


}
