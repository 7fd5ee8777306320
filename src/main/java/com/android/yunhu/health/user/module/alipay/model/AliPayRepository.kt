/*
 * Exposes the pay request to the view model layer by forwarding it to the Retrofit remote source;
 * the local source is injected but not read here. Both fields are filled in init from a newly
 * built component, so they are set before any call.
 */
package com.android.yunhu.health.user.module.alipay.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.alipay.bean.AliPayBean
import com.android.solvovan.health.user.module.alipay.injection.component.DaggerAliPayComponent
import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule
import com.android.yunhu.health.user.module.alipay.model.source.local.IAliPayLocalDataSource
import com.android.yunhu.health.user.module.alipay.model.source.remote.IAliPayRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class AliPayRepository: BaseRepository(), IAliPayRepository {

    @Inject
    lateinit var alipayRemoteDataSource: IAliPayRemoteDataSource
    @Inject
    lateinit var alipayLocalDataSource: IAliPayLocalDataSource

    init {
        DaggerAliPayComponent.builder().aliPayModule(AliPayModule()).build().inject(this)
    }

    /**
     * Returns the Retrofit Observable unchanged; no request is sent until something subscribes to
     * it.
     */
    override fun handleAliPay(): Observable<ApiResponse<AliPayBean>> = alipayRemoteDataSource.requestAliPay()
}
