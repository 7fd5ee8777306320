/*
 * Dagger module that supplies the location feature's singletons. It provides a Retrofit-generated
 * remote source, an empty local source, the repository, and the view model factory that wraps that
 * repository. The factory provider receives the repository from this same module, so screens get a
 * factory tied to the component's repository.
 */
package com.android.yunhu.health.user.module.location.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.location.model.LocationRepository
import com.android.yunhu.health.user.module.location.model.source.local.ILocationLocalDataSource
import com.android.yunhu.health.user.module.location.model.source.local.LocationLocalDataSource
import com.android.yunhu.health.user.module.location.model.source.remote.ILocationRemoteDataSource
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class LocationModule{

    @Singleton
    @Provides
    fun provideLocationRemoteDataSource():ILocationRemoteDataSource{
        // Retrofit generates the implementation of the annotated interface from the shared client.
        return RetrofitClient.getInstance().create(ILocationRemoteDataSource::class.java)
    }

    @Singleton
    @Provides
    fun provideLocationLocalDataSource():ILocationLocalDataSource{
        return LocationLocalDataSource()
    }

    @Singleton
    @Provides
    fun provideLocationRepository():LocationRepository{
        // The repository's own init builds a second component to inject its data sources, so its
        // sources come from that component rather than from this one.
        return LocationRepository()
    }

    @Singleton
    @Provides
    fun provideProfileViewModelFactory(repository: LocationRepository):LocationViewModelFactory{
        return LocationViewModelFactory(repository)
    }
}
