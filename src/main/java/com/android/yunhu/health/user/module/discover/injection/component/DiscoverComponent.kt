/*
 * Dagger component built from DiscoverModule that fills the @Inject fields of a DiscoverRepository
 * or a DiscoverFragment; being @Singleton, each built component reuses one object per singleton
 * provider.
 */
package com.android.yunhu.health.user.module.discover.injection.component

import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule
import com.android.yunhu.health.user.module.discover.model.DiscoverRepository
import com.android.yunhu.health.user.module.discover.view.DiscoverFragment

import dagger.Component

import javax.inject.Singleton

/**
 *  description :发现模块injection 初始化
 */
@Component(modules = [DiscoverModule::class])
@Singleton
interface DiscoverComponent {
    fun inject(repository: DiscoverRepository)
    fun injectFragment(fragment: DiscoverFragment)
}
