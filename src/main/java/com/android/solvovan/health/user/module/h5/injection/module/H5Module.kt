/*
 * Supplies the H5 module's dependencies to H5Component. The remote source is generated by the
 * shared Retrofit client, the local source and repository are created directly, and the view-model
 * factory gets the repository Dagger provides. All four are @Singleton, so one component instance
 * returns the same object each time.
 */
package com.android.solvovan.health.user.module.h5.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.solvovan.health.user.module.h5.model.H5Repository
import com.android.solvovan.health.user.module.h5.model.source.local.H5LocalDataSource
import com.android.solvovan.health.user.module.h5.model.source.local.IH5LocalDataSource
import com.android.solvovan.health.user.module.h5.model.source.remote.IH5RemoteDataSource
import com.android.solvovan.health.user.module.h5.viewmodel.H5ViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class H5Module {

    @Provides
    @Singleton
    fun provideH5RemoteDataSource(): IH5RemoteDataSource =
        RetrofitClient.getInstance().create(IH5RemoteDataSource::class.java)

    @Provides
    @Singleton
    fun provideH5LocalDataSource(): IH5LocalDataSource = H5LocalDataSource()

    /**
     * Calling the constructor runs H5Repository's init, which builds its own separate component to
     * inject its data sources.
     */
    @Provides
    @Singleton
    fun provideH5Repository(): H5Repository = H5Repository()

    @Provides
    @Singleton
    fun provideH5ViewModelFactory(repository: H5Repository) =
        H5ViewModelFactory(repository)

}
