/*
 * Supplies the pay feature's dependencies to AliPayComponent: a Retrofit-generated remote source,
 * an empty local source, the repository and a view model factory wrapping that repository. Each
 * provider is @Singleton, so there is one instance per built component, not one per app.
 */
package com.android.yunhu.health.user.module.alipay.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.alipay.model.AliPayRepository
import com.android.yunhu.health.user.module.alipay.model.source.local.AliPayLocalDataSource
import com.android.yunhu.health.user.module.alipay.model.source.local.IAliPayLocalDataSource
import com.android.yunhu.health.user.module.alipay.model.source.remote.IAliPayRemoteDataSource
import com.android.yunhu.health.user.module.alipay.viewmodel.AliPayViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class AliPayModule {

    @Provides
    @Singleton
    fun provideAliPayRemoteDataSource(): IAliPayRemoteDataSource = RetrofitClient.getInstance().create(IAliPayRemoteDataSource::class.java)

    @Provides
    @Singleton
    fun provideAliPayLocalDataSource(): IAliPayLocalDataSource = AliPayLocalDataSource()

    /**
     * The repository builds a separate component in its init and injects itself from it, so its
     * data sources are not this component's instances.
     */
    @Provides
    @Singleton
    fun provideAliPayRepository(): AliPayRepository = AliPayRepository()

    @Provides
    @Singleton
    fun provideAliPayViewModelFactory(repository: AliPayRepository) = AliPayViewModelFactory(repository)
}
