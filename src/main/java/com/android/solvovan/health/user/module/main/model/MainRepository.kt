/*
 * Thin data layer for the main screen: each method returns the Retrofit observable for one
 * endpoint without transforming, caching or subscribing to it. Dagger fills the remote API field
 * inside the constructor, so it is set before any method can be called. Callers choose the threads
 * and handle the results.
 */
package com.android.solvovan.health.user.module.main.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.main.bean.AppUpdateInfoBean
import com.android.solvovan.health.user.module.main.bean.CheckEmrBean
import com.android.solvovan.health.user.module.main.bean.CouponsBean
import com.android.solvovan.health.user.module.main.bean.TabBean
import com.android.solvovan.health.user.module.main.bean.param.CityParamBean
import com.android.solvovan.health.user.module.main.injection.component.DaggerMainComponent
import com.android.solvovan.health.user.module.main.injection.module.MainModule
import com.android.solvovan.health.user.module.main.model.source.IRemoteMainRepository

import io.reactivex.Observable

import javax.inject.Inject

class MainRepository : BaseRepository() {
    /**
     * Set only by the inject call in init; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var remoteMainRepository: IRemoteMainRepository

    /**
     * Each repository instance builds a fresh component and injects itself into it.
     */
    init {
        DaggerMainComponent.builder().mainModule(MainModule()).build()
            .inject(this)
    }

    fun getNewAccountGift(cityParamBean: CityParamBean): Observable<ApiResponse<CouponsBean>> {
        return remoteMainRepository.requestNewAccountGift(cityParamBean)
    }

    fun getBottomTab(): Observable<ApiResponse<List<TabBean>>> {
        return remoteMainRepository.requestBottomTab()
    }

    fun checkEmr(): Observable<ApiResponse<CheckEmrBean>> {
        return remoteMainRepository.requestCheckEmr()
    }

    fun checkAppUpdate(): Observable<ApiResponse<AppUpdateInfoBean>> {
        return remoteMainRepository.requestCheckAppUpdate()
    }


}
