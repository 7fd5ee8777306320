/*
 * Tells Dagger how to build the splash screen's objects. Every provider is @Singleton, so a
 * component creates each one only once. The view model factory is the only provider with a
 * dependency, taking the repository from provideSplashRepository.
 */
package com.android.yunhu.health.user.module.splash.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.splash.model.SplashRepository
import com.android.yunhu.health.user.module.splash.model.source.local.ISplashLocalDataSource
import com.android.yunhu.health.user.module.splash.model.source.local.SplashLocalDataSource
import com.android.yunhu.health.user.module.splash.model.source.remote.ISplashRemoteDataSource
import com.android.yunhu.health.user.module.splash.viewmodel.SplashViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SplashModule {

    @Singleton
    @Provides
    fun provideSplashRemoteDataSource(): ISplashRemoteDataSource {
        // Retrofit builds an implementation of the interface at runtime.
        return RetrofitClient.getInstance().create(ISplashRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideSplashLocalDataSource(): ISplashLocalDataSource {
        return SplashLocalDataSource()
    }

    /**
     * Built with its no-arg constructor; the repository fills its own data sources in init.
     */
    @Singleton
    @Provides
    fun provideSplashRepository(): SplashRepository {
        return SplashRepository()
    }

    @Singleton
    @Provides
    fun provideSplashViewModelFactory(repository: SplashRepository): SplashViewModelFactory {
        // Receives the scoped repository, so the factory and any SplashRepository requested from
        // the same component are the same object.
        return SplashViewModelFactory(repository)
    }
}
