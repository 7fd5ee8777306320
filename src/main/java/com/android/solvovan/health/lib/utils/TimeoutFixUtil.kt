/*
 * Stops the runtime's finalizer watchdog thread by reflection, only on devices whose brand
 * upper-cases to OPPO and whose SDK level is below N.
 */
package com.android.solvovan.health.lib.utils

import android.os.Build
import android.util.Log

/**
 * description：在 OPPO 且系统版本低于 Android 7.0 的设备上停止 FinalizerWatchdogDaemon，避免 finalize 超时异常
 */
class TimeoutFixUtil {
    companion object {
        fun fixTimeoutException() {
            val brand = Build.BRAND?.toUpperCase()
            if ("OPPO" == brand) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    try {
                        val FinalizerWatchdogDaemonClass = Class.forName("java.lang.Daemons\$FinalizerWatchdogDaemon")
                        Log.d("clazz", FinalizerWatchdogDaemonClass.name)
                        // stop is declared on the watchdog's superclass, so it is looked up there
                        // and made accessible.
                        var method = FinalizerWatchdogDaemonClass.superclass.getDeclaredMethod("stop")
                        method.isAccessible = true
                        val field = FinalizerWatchdogDaemonClass.getDeclaredField("INSTANCE")
                        field.isAccessible = true
                        // field[null] reads the static INSTANCE, the object stop runs on;
                        // reflection failures are only printed.
                        method.invoke(field[null])
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
