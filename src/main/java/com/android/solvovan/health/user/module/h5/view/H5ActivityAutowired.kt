/*
 * Copies the launching intent's "url" string extra into H5Activity.mUrl when the router calls
 * inject; the target must be an H5Activity or the cast throws, and a missing extra leaves mUrl
 * null.
 */
package com.android.solvovan.health.user.module.h5.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter 注入类，为 H5Activity 填充 url 参数
 */
class `H5Activity$$ARouter$$Autowired`:ISyringe{
    private var serializationService:SerializationService? = null
    override fun inject(target: Any?) {
        serializationService  = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as H5Activity
        substitute.mUrl = substitute.intent.getStringExtra("url")
    }

}
