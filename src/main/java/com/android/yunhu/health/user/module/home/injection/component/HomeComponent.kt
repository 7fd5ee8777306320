/*
 * Dagger component over HomeModule that fills the @Inject fields of the home fragment, the health
 * record screen and the repository. Its @Singleton bindings are shared only within one built
 * component instance.
 */
package com.android.yunhu.health.user.module.home.injection.component

import com.android.yunhu.health.user.module.home.injection.module.HomeModule
import com.android.yunhu.health.user.module.home.model.HomeRepository
import com.android.yunhu.health.user.module.home.view.HealthRecordActivity
import com.android.yunhu.health.user.module.home.view.HomeFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [HomeModule::class])
interface HomeComponent {
    fun injectFragment(fragment: HomeFragment)
    fun injectActivity(activity: HealthRecordActivity)
    fun inject(repository: HomeRepository)
}
