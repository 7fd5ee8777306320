/*
 * Repository that hands WeChat pay requests to the remote data source. Its lateinit data-source
 * fields are filled by a WechatPayComponent built in the init block, so they are ready once the
 * constructor returns.
 */
package com.android.yunhu.health.user.module.wechatpay.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.bean.WechatPayBean
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.wechatpay.injection.component.DaggerWechatPayComponent
import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule
import com.android.yunhu.health.user.module.wechatpay.model.source.local.IWechatPayLocalDataSource
import com.android.yunhu.health.user.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class WechatPayRepository : BaseRepository(), IWechatPayRepository {
    @Inject lateinit var wechatpayRemoteDataSource: IWechatPayRemoteDataSource
    @Inject lateinit var wechatpayLocalDataSource: IWechatPayLocalDataSource

    init {
        // Every repository instance builds its own component, so each gets its own set of
        // singleton data sources.
        DaggerWechatPayComponent.builder().wechatPayModule(WechatPayModule()).build().inject(this)
    }

    override fun wechatPay(): Observable<ApiResponse<WechatPayBean>> {
        // Passes the remote observable through unchanged, with no caching, mapping or local
        // fallback.
        return wechatpayRemoteDataSource.requestWechatPay()
    }
}
