/*
 * Dagger module that builds the guide object graph: local and remote data sources feed
 * GuideRepository, which feeds GuideViewModelFactory. Dagger resolves the method parameters from
 * the other provider methods, so the declaration order here does not matter.
 */
package com.android.yunhu.health.module.guide.injection.module

import com.android.yunhu.health.module.guide.model.GuideRepository
import com.android.yunhu.health.module.guide.model.source.local.GuideLocalDataSource
import com.android.yunhu.health.module.guide.model.source.local.IGuideLocalDataSource
import com.android.yunhu.health.module.guide.model.source.remote.GuideRemoteDataSource
import com.android.yunhu.health.module.guide.model.source.remote.IGuideRemoteDataSource
import com.android.yunhu.health.module.guide.viewmodel.GuideViewModelFactory

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
class GuideModule {

    @Provides
    @Singleton
    fun provideGuideRemoteDataSource():IGuideRemoteDataSource{
        return GuideRemoteDataSource()
    }

    @Provides
    @Singleton
    fun provideGuideLocalDataSource():IGuideLocalDataSource{
        return GuideLocalDataSource()
    }

    @Provides
    @Singleton
    fun provideGuideRepository(guideLocal: IGuideLocalDataSource,guideRemote:IGuideRemoteDataSource):GuideRepository {
        return GuideRepository(guideLocal,guideRemote)
    }

    @Provides
    @Singleton
    fun provideGuideViewModelFactory(repository: GuideRepository):GuideViewModelFactory {
        return GuideViewModelFactory(repository)
    }
}
