/*
 * Supplies the WeChat pay dependencies to WechatPayComponent: a Retrofit-generated remote data
 * source, the local data source, the repository and the view-model factory wrapping it. Every
 * binding is @Singleton, so within one built component the factory always receives the same
 * repository.
 */
package com.android.yunhu.health.user.module.wechatpay.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository
import com.android.yunhu.health.user.module.wechatpay.model.source.local.IWechatPayLocalDataSource
import com.android.yunhu.health.user.module.wechatpay.model.source.local.WechatPayLocalDataSource
import com.android.yunhu.health.user.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource
import com.android.yunhu.health.user.module.wechatpay.viewmodel.WechatPayViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class WechatPayModule() {
    @Provides
    @Singleton
    fun provideWechatPayRemoteDataSource(): IWechatPayRemoteDataSource {
        // Retrofit implements the interface from its annotations, using whatever configuration the
        // shared RetrofitClient instance holds.
        return RetrofitClient.getInstance().create(IWechatPayRemoteDataSource::class.java)
    }

    @Provides
    @Singleton
    fun provideWechatPayLocalDataSource(): IWechatPayLocalDataSource {
        return WechatPayLocalDataSource()
    }

    @Provides
    @Singleton
    fun provideWechatPayRepository(): WechatPayRepository {
        // Constructing the repository builds a second component in its init block, so its data
        // sources come from that component, not from this one's singletons.
        return WechatPayRepository()
    }

    @Provides
    @Singleton
    fun provideWechatPayViewModelFactory(repository: WechatPayRepository):
            WechatPayViewModelFactory {
        return WechatPayViewModelFactory(repository)
    }
}
