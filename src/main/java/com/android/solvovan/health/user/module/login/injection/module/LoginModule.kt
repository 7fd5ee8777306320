/*
 * Supplies LoginComponent's dependencies: a Retrofit-backed remote source, a local source, the
 * repository and the view model factory built around it. Every provider is @Singleton, so one
 * component hands out a single instance of each.
 */
package com.android.solvovan.health.user.module.login.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.solvovan.health.user.module.login.model.LoginRepository
import com.android.solvovan.health.user.module.login.model.source.local.ILoginLocalDataSource
import com.android.solvovan.health.user.module.login.model.source.local.LoginLocalDataSource
import com.android.yunhu.health.user.module.login.model.source.remote.ILoginRemoteDataSource
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LoginModule {

    @Provides
    @Singleton
    fun provideLoginRemoteDataSource(): ILoginRemoteDataSource {
        // Retrofit generates the implementation of the interface at runtime, using the shared
        // RetrofitClient instance.
        return RetrofitClient.getInstance().create(ILoginRemoteDataSource::class.java)
    }

    @Provides
    @Singleton
    fun provideLoginLocalDataSource(): ILoginLocalDataSource {
        return LoginLocalDataSource()
    }

    @Provides
    @Singleton
    fun provideLoginRepository(): LoginRepository {
        // Constructing LoginRepository runs its init block, which builds a separate component to
        // fill the repository's own fields.
        return LoginRepository()
    }

    @Provides
    @Singleton
    fun provideLoginViewModelFactory(repository: LoginRepository): LoginViewModelFactory {
        return LoginViewModelFactory(repository)
    }
}
