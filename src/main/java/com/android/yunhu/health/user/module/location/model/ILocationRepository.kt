/*
 * Contract for fetching location data: hot cities, the full area tree, and the children of one
 * region. Each result is an RxJava Observable of an ApiResponse wrapper. The BaseBean and
 * AreaChildrenPO arguments are request bodies.
 */
package com.android.yunhu.health.user.module.location.model

import com.android.solvovan.health.module.core.bean.BaseBean
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.android.yunhu.health.user.module.location.bean.CityBean
import com.android.yunhu.health.user.module.location.bean.ResultAreaBean
import com.android.yunhu.health.user.module.location.bean.params.AreaChildrenPO

import io.reactivex.Observable

interface ILocationRepository{

    fun getHotCity(empty: BaseBean): Observable<ApiResponse<List<CityBean>>>

    fun getAreaList(empty: BaseBean): Observable<ApiResponse<ResultAreaBean>>

    fun getAreaChildrenList(params: AreaChildrenPO): Observable<ApiResponse<List<AreaBean>>>
}
