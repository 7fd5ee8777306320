/*
 * Shows one web page in an X5 web view and keeps page navigation inside it. onCreate sets up the
 * window and status bar, injects mUrl, then configures the view and either loads mUrl or shows the
 * error state. Later intents with data reuse the same view, back presses walk its history first,
 * activity results are handed to it, and onDestroy tears it down before the base class.
 */
package com.android.yunhu.health.module.core.widget.webview

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.core.content.ContextCompat

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseStateActivity
import com.android.yunhu.health.module.core.R
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.webview.jsbridge.DefaultHandler
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog
import com.tencent.smtt.sdk.CookieSyncManager

class X5WebViewActivity : BaseStateActivity() {

    var mLayoutId: Int = R.layout.activity_x5webview

    // filled from the "url" extra by X5WebViewActivity$$ARouter$$Autowired
    @JvmField
    var mUrl: String? = ""

    private lateinit var webView: X5WebView

    override fun initStatusLayout() {
        // mLayoutId is read here once, when the manager is built, as the content view beside a
        // separate loading layout.
        mStatusLayoutManager =
                StateLayoutManager.newBuilder(this)
                        .contentView(mLayoutId)
                        .loadingView(R.layout.layout_loading)
                        .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizing keeps page inputs above the keyboard, and the keyboard starts hidden.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        webView = findViewById<View>(R.id.webView) as X5WebView
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), android.R.color.white))
        // This must stay before initWeb, which reads mUrl to choose between loading and the error
        // state.
        RouterUtil.inject(this)
        initWeb()
        showContentAtOnce()
    }

    private fun initWeb() {
        webView.setSupportJsBridge()
        //启用h5的定位
        webView.setSupportH5Location()
        //启用webview的水平进度条
        webView.setSupportHorizontalProgressBar()
        //支持选择本地文件
        webView.setSupportChooseFile(this)
        webView.setLoadListener(object : X5WebView.LoadListener {
            override fun onFinish(url: String?) {
            }

            override fun onStart(url: String?) {
            }

            override fun onProgress(progress: Int) {
            }
        })
        webView.setDefaultHandler(DefaultHandler())
        // A missing url extra makes mUrl null and shows the error, while an empty extra is still
        // passed to loadUrl.
        if (mUrl == null) {
            showError()
        } else {
            webView.loadUrl(mUrl.toString())
            MPLog.d(mUrl)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent == null) {
            return
        }
        // Only intents carrying a data URI navigate, and mUrl is left unchanged.
        if (webView != null && intent.getData() != null) {
            webView.loadUrl(intent.getData()!!.toString())
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back first steps through the page history and consumes the event; with no history left
        // it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack()
                return true
            }
            return super.onKeyDown(keyCode, event)
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is passed on unfiltered, and matching requestCode is left to processResult.
        super.onActivityResult(requestCode, resultCode, data)
        if (webView != null) {
            webView.processResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        if (webView != null) {
            // Loading is stopped and children are removed before cookie sync stops and the view is
            // destroyed, all before super.onDestroy.
            webView.stopLoading()
            webView.removeAllViewsInLayout()
            webView.removeAllViews()
            CookieSyncManager.getInstance().stopSync()
            webView.destroy()
        }
        super.onDestroy()
    }

}
