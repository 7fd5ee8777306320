/*
 * Dagger component that injects a GuideActivity from the objects GuideModule provides, scoped
 * singleton per built component instance.
 */
package com.android.yunhu.health.module.guide.injection.component

import com.android.yunhu.health.module.guide.injection.module.GuideModule
import com.android.yunhu.health.module.guide.view.GuideActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [GuideModule::class])
interface GuideComponent {
    fun injectActivity(activity: GuideActivity)
}
