/*
 * Supplies the profile bindings as component-wide singletons: a Retrofit proxy for the remote
 * source, plain objects for the local source and repository, and a view-model factory built around
 * the repository singleton.
 */
package com.android.solvovan.health.user.module.profile.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.solvovan.health.user.module.profile.model.ProfileRepository
import com.android.yunhu.health.user.module.profile.model.source.local.IProfileLocalDataSource
import com.android.yunhu.health.user.module.profile.model.source.local.ProfileLocalDataSource
import com.android.yunhu.health.user.module.profile.model.source.remote.IProfileRemoteDataSource
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module class ProfileModule {

    /**
     * Created from the shared RetrofitClient instance, once per component.
     */
    @Provides @Singleton fun provideProfileRemoteDataSource(): IProfileRemoteDataSource {
        return RetrofitClient.getInstance().create(IProfileRemoteDataSource::class.java)
    }

    @Provides @Singleton fun provideProfileLocalDataSource(): IProfileLocalDataSource {
        return ProfileLocalDataSource()
    }

    /**
     * Built with a no-arg constructor, so Dagger fills none of its fields here; injection needs a
     * separate ProfileComponent.inject call.
     */
    @Provides @Singleton fun provideProfileRepository(): ProfileRepository {
        return ProfileRepository()
    }

    @Provides @Singleton fun provideProfileViewModelFactory(
            repository: ProfileRepository
    ): ProfileViewModelFactory {
        return ProfileViewModelFactory(repository)
    }
}
