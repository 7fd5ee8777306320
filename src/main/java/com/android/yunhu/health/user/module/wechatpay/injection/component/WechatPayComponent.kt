/*
 * Dagger component built from WechatPayModule that fills the @Inject fields of a
 * WechatPayRepository or a WechatPayActivity; each built instance holds one copy of every
 * @Singleton binding.
 */
package com.android.yunhu.health.user.module.wechatpay.injection.component

import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule
import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository
import com.android.yunhu.health.user.module.wechatpay.view.WechatPayActivity

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [WechatPayModule::class])
interface WechatPayComponent {
    fun inject(repository: WechatPayRepository)
    fun injectActivity(activity: WechatPayActivity)
}
