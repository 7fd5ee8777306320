/*
 * Supplies the splash screen's start-banner data to the rest of the module. Dagger fills in its
 * two data sources while the object is being built. The banner request is handed straight to the
 * remote source and returned as is.
 */
package com.android.yunhu.health.user.module.splash.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.splash.bean.SplashVO
import com.android.yunhu.health.user.module.splash.injection.component.DaggerSplashComponent
import com.android.yunhu.health.user.module.splash.injection.module.SplashModule
import com.android.yunhu.health.user.module.splash.model.source.local.ISplashLocalDataSource
import com.android.yunhu.health.user.module.splash.model.source.remote.ISplashRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class SplashRepository : BaseRepository() {

    @Inject
    lateinit var splashLocalDataSource: ISplashLocalDataSource

    @Inject
    lateinit var splashRemoteDataSource: ISplashRemoteDataSource

    /**
     * Injection runs in init, so both lateinit sources are set before any method can be called on
     * a new instance.
     */
    init {
        DaggerSplashComponent
            .builder()
            .splashModule(SplashModule())
            .build()
            .inject(this)
    }

    fun getSplashAD(): Observable<ApiResponse<SplashVO>> {
        return splashRemoteDataSource.getSplashAD()
    }
}
