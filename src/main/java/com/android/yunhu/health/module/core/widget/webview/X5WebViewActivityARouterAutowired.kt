/*
 * Copies the activity's "url" extra into mUrl, replacing its empty default; a missing extra leaves
 * mUrl null.
 */
package com.android.yunhu.health.module.core.widget.webview

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `X5WebViewActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws for any object that is not an X5WebViewActivity.
        val substitute = `object` as X5WebViewActivity
        substitute.mUrl = substitute.intent.getStringExtra("url")
    }
}
