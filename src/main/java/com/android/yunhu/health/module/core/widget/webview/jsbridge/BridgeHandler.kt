package com.android.yunhu.health.module.core.widget.webview.jsbridge

/**
 * Handles one message from JS; the interface is the one the app's jsbridge package declares,
 * so X5WebView and the older bridge code share it.
 */
typealias BridgeHandler = com.android.yunhu.health.user.jsbridge.BridgeHandler
