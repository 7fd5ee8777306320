/*
 * Provides the search dependencies: a RetrofitClient-generated ISearchRemoteDataSource, a local
 * source, the repository and a view-model factory built on that repository, each a singleton
 * within one SearchComponent.
 */
package com.android.yunhu.health.user.module.search.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.search.model.SearchRepository
import com.android.yunhu.health.user.module.search.model.source.local.ISearchLocalDataSource
import com.android.yunhu.health.user.module.search.model.source.local.SearchLocalDataSource
import com.android.yunhu.health.user.module.search.model.source.remote.ISearchRemoteDataSource
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class SearchModule {

    @Provides
    @Singleton
    fun provideSearchRemoteDataSource(): ISearchRemoteDataSource {
        return RetrofitClient.getInstance().create(ISearchRemoteDataSource::class.java)
    }

    @Provides
    @Singleton
    fun provideSearchLocalDataSource(): ISearchLocalDataSource {
        return SearchLocalDataSource()

    }

    @Provides
    @Singleton
    fun provideSearchRepository(): SearchRepository {
        // The repository is constructed directly, not by Dagger; its init block builds a separate
        // component to inject its own fields.
        return SearchRepository()

    }

    @Provides
    @Singleton
    fun provideSearchViewModelFactory(repository: SearchRepository): SearchViewModelFactory {
        return SearchViewModelFactory(repository)
    }
}
