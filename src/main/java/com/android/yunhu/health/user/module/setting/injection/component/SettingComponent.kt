package com.android.yunhu.health.user.module.setting.injection.component

import com.android.yunhu.health.user.module.setting.injection.module.SettingModule
import com.android.yunhu.health.user.module.setting.model.SettingRepository
import com.android.yunhu.health.user.module.setting.view.SettingActivity
import dagger.Component
import javax.inject.Singleton

/**
 * 功能描述：注入相关类
 *
 */
@Singleton
@Component(modules = arrayOf(SettingModule::class))
interface SettingComponent {

    /**
     * 注入到Activity
     *
     * @param activity
     */
    fun injectActivity(activity: SettingActivity)

    /**
     * 注入到仓库类
     *
     * @param repository
     */
    fun inject(repository: SettingRepository)
}
