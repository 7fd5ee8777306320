/*
 * Dagger component built from H5Module that fills the @Inject fields of the repository, activity
 * and fragment passed to it. Being @Singleton, each built instance hands out one shared copy of
 * each provided object.
 */
package com.android.solvovan.health.user.module.h5.injection.component

import com.android.solvovan.health.user.module.h5.injection.module.H5Module
import com.android.solvovan.health.user.module.h5.model.H5Repository
import com.android.solvovan.health.user.module.h5.view.H5Activity
import com.android.yunhu.health.user.module.h5.view.H5Fragment

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [H5Module::class])
interface H5Component  {



  fun inject(repository: H5Repository)


  fun injectActivity(activity: H5Activity)


  fun inject(fragment: H5Fragment)
}
