/*
 * Dagger component for the splash screen. Its @Singleton scope means each @Singleton provider in
 * SplashModule yields one instance per component, shared by both injection targets.
 */
package com.android.yunhu.health.user.module.splash.injection.component

import com.android.yunhu.health.user.module.splash.injection.module.SplashModule
import com.android.yunhu.health.user.module.splash.model.SplashRepository
import com.android.yunhu.health.user.module.splash.view.SplashActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [SplashModule::class])
interface SplashComponent {
    fun injectActivity(activity: SplashActivity)

    fun inject(repository: SplashRepository)
}
