package com.android.yunhu.health.module.core.widget.webview.jsbridge

/**
 * Receives the reply string for one bridge message (the app's jsbridge interface).
 */
typealias CallBackFunction = com.android.yunhu.health.user.jsbridge.CallBackFunction
