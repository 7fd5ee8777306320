/*
 * Supplies the setting feature's Dagger bindings: a Retrofit-generated remote source, an empty
 * local source, the repository, and a view-model factory built on that repository. Every provider
 * is @Singleton, so within one SettingComponent each runs once and later requests get that same
 * instance.
 */
package com.android.yunhu.health.user.module.setting.injection.module

import com.android.solvovan.health.module.core.network.RetrofitClient
import com.android.yunhu.health.user.module.setting.model.SettingRepository
import com.android.yunhu.health.user.module.setting.model.source.local.ISettingLocalDataSource
import com.android.yunhu.health.user.module.setting.model.source.local.SettingLocalDataSource
import com.android.yunhu.health.user.module.setting.model.source.remote.ISettingRemoteDataSource
import com.android.yunhu.health.user.module.setting.viewmodel.SettingViewModelFactory
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * 功能描述：提供注入相关类
 *
 */
@Module
class SettingModule {

    /**
     * 设置模块远程服务类
     *
     * @return ISettingRemoteDataSource
     */
    @Singleton
    @Provides
    fun provideSettingRemoteDataSource(): ISettingRemoteDataSource {
        // Retrofit builds the implementation from the interface's annotations, so each method
        // there becomes a POST whose path and parameters come from its @POST, @Query and @Body
        // markings.
        return RetrofitClient.getInstance().create(ISettingRemoteDataSource::class.java)
    }

    /**
     * 设置模块本地存储类
     *
     * @return ISettingLocalDataSource
     */
    @Singleton
    @Provides
    fun provideSettingLocalDataSource(): ISettingLocalDataSource {
        return SettingLocalDataSource()
    }

    /**
     * 设置模块仓库类
     *
     * @return SettingRepository
     */
    @Singleton
    @Provides
    fun provideSettingRepository(): SettingRepository {
        // SettingRepository's constructor fills its own fields by building another component, so
        // this instance does not get its sources from the component that provides it.
        return SettingRepository()
    }

    /**
     * ViewModel工厂类
     *
     * @return SettingViewModelFactory
     */
    @Singleton
    @Provides
    fun provideSettingViewModelFactory(repository: SettingRepository): SettingViewModelFactory {
        // The repository argument comes from provideSettingRepository in the same component, so
        // the factory shares that one instance.
        return SettingViewModelFactory(repository)
    }
}
