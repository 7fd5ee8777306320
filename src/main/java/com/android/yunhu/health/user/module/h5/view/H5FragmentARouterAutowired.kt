/*
 * ARouter's injector for H5Fragment: inject casts the target and copies the "url" argument into
 * mUrl before initCommonParams reads it. A fragment without an arguments Bundle makes it throw.
 */
package com.android.yunhu.health.user.module.h5.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `H5Fragment$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as H5Fragment
        substitute.mUrl = substitute.arguments!!.getString("url")
    }

}
