package com.android.yunhu.health.lib.base.utils

import android.content.Context

import com.solvavex.android.arch.lib.utils.ContextUtil

import java.io.File

/**
 * A WebView crashes on start when the app moves between a 32-bit and a 64-bit process (an update
 * that adds or drops 64-bit libraries) and finds the GPU cache the other one wrote. This records
 * the process architecture and, when it differs from the last run, deletes the WebView caches so
 * they are built again.
 */
object Abi64WebViewCompat {

    private const val PREFS = "abi64_webview_compat"
    private const val KEY_ARCH = "process_arch"

    @JvmStatic
    fun obliterate() {
        val context = ContextUtil.get()
        val arch = System.getProperty("os.arch") ?: return
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val lastArch = prefs.getString(KEY_ARCH, null)
        if (lastArch != null && lastArch != arch) {
            val webViewDir = File(context.applicationInfo.dataDir, "app_webview")
            File(webViewDir, "GPUCache").deleteRecursively()
            File(webViewDir, "Default/GPUCache").deleteRecursively()
        }
        if (lastArch != arch) {
            prefs.edit().putString(KEY_ARCH, arch).apply()
        }
    }
}
