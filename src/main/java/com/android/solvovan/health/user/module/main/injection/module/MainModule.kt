/*
 * Dagger module that supplies the main screen's network chain: a Retrofit-created
 * IRemoteMainRepository, a MainRepository, and a MainViewModelFactory that wraps that repository.
 * All three are @Singleton, so one component creates each of them once.
 */
package com.android.solvovan.health.user.module.main.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.solvovan.health.user.module.main.model.MainRepository
import com.android.solvovan.health.user.module.main.model.source.IRemoteMainRepository
import com.android.solvovan.health.user.module.main.viewmodel.MainViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class MainModule {

    @Singleton
    @Provides
    fun provideRemoteMainRepository(): IRemoteMainRepository =
        RetrofitClient.getInstance().create(IRemoteMainRepository::class.java)

    @Singleton
    @Provides
    fun provideMainRepository(): MainRepository = MainRepository()

    @Singleton
    @Provides
    fun provideMainViewModelFactory(repository: MainRepository): MainViewModelFactory =
        MainViewModelFactory(repository)
}
