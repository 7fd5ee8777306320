/*
 * Dagger singleton component built from LocationModule that fills the @Inject fields of the
 * repository and of both location selection screens. Singleton scope is per built component. The
 * repository and the city screen each build their own instance, so they do not share provided
 * objects.
 */
package com.android.yunhu.health.user.module.location.injection.component

import com.android.yunhu.health.user.module.location.injection.module.LocationModule
import com.android.yunhu.health.user.module.location.model.LocationRepository
import com.android.yunhu.health.user.module.location.view.SelectCityActivity
import com.android.yunhu.health.user.module.location.view.SelectProvinceActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [LocationModule::class])
interface LocationComponent{

    fun inject(repository: LocationRepository)
    fun injectActivity(activity: SelectProvinceActivity)
    fun injectActivity(activity: SelectCityActivity)
}
