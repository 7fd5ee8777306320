/*
 * Repository that hands each location request, unchanged, to the Retrofit-backed remote data
 * source and returns that source's Observable. No caching, mapping or scheduler is added here, so
 * callers decide threading and error handling on subscribe. Its data source fields are filled
 * during construction, so they are ready before any method is called.
 */
package com.android.yunhu.health.user.module.location.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.bean.BaseBean
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.android.yunhu.health.user.module.location.bean.CityBean
import com.android.yunhu.health.user.module.location.bean.ResultAreaBean
import com.android.yunhu.health.user.module.location.bean.params.AreaChildrenPO
import com.android.yunhu.health.user.module.location.injection.component.DaggerLocationComponent
import com.android.yunhu.health.user.module.location.injection.module.LocationModule
import com.android.yunhu.health.user.module.location.model.source.local.ILocationLocalDataSource
import com.android.yunhu.health.user.module.location.model.source.remote.ILocationRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class LocationRepository : BaseRepository(),ILocationRepository{

    @Inject
    lateinit var mLocationLocalDataSource: ILocationLocalDataSource
    @Inject
    lateinit var mLocationRemoteDataSource: ILocationRemoteDataSource

    /**
     * This runs in the constructor, before any request method can be called. It builds a fresh
     * component each time, so every repository instance gets data sources from its own component.
     */
    init {
        DaggerLocationComponent.builder()
            .locationModule(LocationModule())
            .build()
            .inject(this)
    }

    override fun getHotCity(empty: BaseBean): Observable<ApiResponse<List<CityBean>>> {
        // The empty bean is sent as the POST body, and the stream is returned cold and
        // unsubscribed.
        return mLocationRemoteDataSource.requestHotCity(empty)
    }
    override fun getAreaList(empty: BaseBean): Observable<ApiResponse<ResultAreaBean>> {
        return mLocationRemoteDataSource.requestAreaList(empty)
    }

    override fun getAreaChildrenList(params: AreaChildrenPO): Observable<ApiResponse<List<AreaBean>>> {
        return mLocationRemoteDataSource.requestAreaChildrenList(params)
    }

}
