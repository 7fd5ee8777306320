/*
 * Tells Dagger how to build the discover feature's objects: a Retrofit-made remote source, an
 * empty local source, the repository and a view model factory wrapping that repository. Every
 * provider is @Singleton, so within one component each object is created once and then reused.
 */
package com.android.yunhu.health.user.module.discover.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.discover.model.DiscoverRepository
import com.android.yunhu.health.user.module.discover.model.source.local.DiscoverLocalDataSource
import com.android.yunhu.health.user.module.discover.model.source.local.IDiscoverLocalDataSource
import com.android.yunhu.health.user.module.discover.model.source.remote.IDiscoverRemoteDataSource
import com.android.yunhu.health.user.module.discover.viewmodel.DiscoverViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

/**
 *  description :发现模块injection lib
 */
@Module
class DiscoverModule {
    // remote
    @Provides
    @Singleton
    fun provideDiscoverRemoteDataSource(): IDiscoverRemoteDataSource {
        // The Retrofit annotations on the interface define the requests this generated
        // implementation sends.
        return RetrofitClient.getInstance().create(IDiscoverRemoteDataSource::class.java)
    }

    // local
    @Provides
    @Singleton
    fun provideDiscoverLocalDataSource(): IDiscoverLocalDataSource {
        return DiscoverLocalDataSource()
    }

    // Repository
    @Provides
    @Singleton
    fun provideDiscoverRepository(): DiscoverRepository {
        // Built with a plain constructor; the repository's own init block then builds a second
        // component to fill its fields.
        return DiscoverRepository()
    }

    //ViewModelFactory
    @Provides
    @Singleton
    fun provideDiscoverViewModelFactory(repository: DiscoverRepository):DiscoverViewModelFactory{
        return DiscoverViewModelFactory(repository)
    }
}
