/*
 * Supplies the home graph: a Retrofit remote data source, a repository, and a view model factory
 * that wraps that repository. Each is cached once per component instance.
 */
package com.android.yunhu.health.user.module.home.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.home.model.HomeRepository
import com.android.yunhu.health.user.module.home.model.remote.IHomeRemoteDataSource
import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class HomeModule {
    @Singleton
    @Provides
    fun provideHomeRemoteDataSource(): IHomeRemoteDataSource {
        // Retrofit turns the annotated interface into a proxy whose methods become HTTP requests
        // on the client returned by RetrofitClient.getInstance().
        return RetrofitClient.getInstance().create(IHomeRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideHomeRepository(): HomeRepository {
        return HomeRepository()
    }

    @Singleton
    @Provides
    fun provideHomeViewModelFactory(repository: HomeRepository): HomeViewModelFactory {
        return HomeViewModelFactory(repository)
    }
}
