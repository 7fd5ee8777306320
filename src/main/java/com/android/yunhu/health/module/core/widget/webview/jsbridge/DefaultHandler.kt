package com.android.yunhu.health.module.core.widget.webview.jsbridge

/**
 * Fallback handler for messages with no registered handler (the app's jsbridge class).
 */
typealias DefaultHandler = com.android.yunhu.health.user.jsbridge.DefaultHandler
