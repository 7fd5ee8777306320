/*
 * Declares the Dagger graph for the pay feature, built from AliPayModule, which fills the injected
 * fields of the activity and the repository.
 */
package com.android.yunhu.health.user.module.alipay.injection.component

import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule
import com.android.yunhu.health.user.module.alipay.model.AliPayRepository
import com.android.yunhu.health.user.module.alipay.view.AliPayActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [AliPayModule::class])
interface AliPayComponent {

    fun injectActivity(activity: AliPayActivity)

    /**
     * Called from the repository's own init, so its fields are set during construction.
     */
    fun inject(repository: AliPayRepository)

}
