/*
 * Contract the discover repository implements: three requests, each taking a parameter object and
 * returning an Observable of ApiResponse that wraps merchant results, a region list or a category
 * list. Nothing is sent until a caller subscribes, because the implementation returns Retrofit's
 * cold Observables.
 */
package com.android.yunhu.health.user.module.discover.model

import com.android.solvovan.health.module.core.bean.CategoryBean
import com.android.solvovan.health.module.core.bean.MerchantResultBean
import com.android.solvovan.health.module.core.bean.RegionBean
import com.android.yunhu.health.module.core.bean.parmas.CategoryPO
import com.android.yunhu.health.module.core.bean.parmas.RegionPO
import com.android.yunhu.health.module.core.bean.parmas.ShopSearchPO
import com.android.solvovan.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IDiscoverRepository {
    fun getMerChantList(params: ShopSearchPO):Observable<ApiResponse<MerchantResultBean>>
    fun getAreaList(params: RegionPO): Observable<ApiResponse<List<RegionBean>>>
    fun getCategoryList(params: CategoryPO):Observable<ApiResponse<List<CategoryBean>>>
}
