/*
 * Dagger component built from MainModule that fills @Inject fields on a MainRepository or a
 * MainFragment. Its @Singleton scope matches the module's providers, so each built component keeps
 * one instance of each provided object.
 */
package com.android.solvovan.health.user.module.main.injection.component

import com.android.solvovan.health.user.module.main.injection.module.MainModule
import com.android.solvovan.health.user.module.main.model.MainRepository
import com.android.yunhu.health.user.module.main.view.fragment.MainFragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [MainModule::class])
interface MainComponent {
    fun inject(activity: MainRepository)
    fun injectFragment(mainFragment: MainFragment)
}
