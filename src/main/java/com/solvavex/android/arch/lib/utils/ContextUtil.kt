/*
 * Holds one process-wide Context that init stores and get returns; get throws until init has run,
 * and AppUtil and SPUtil both depend on it. The class also works out the current process name and
 * caches it in sCurProcessName. It asks ActivityManager first, then falls back to reading
 * /proc/<pid>/cmdline. isMainProcess compares that name with the package name.
 */
package com.solvavex.android.arch.lib.utils

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Process
import android.text.TextUtils
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.InputStreamReader

class ContextUtil {
    companion object {

        /**
         * Each init call overwrites this, so the last context passed in wins.
         */
        private var context: Context? = null

        @JvmStatic
        fun init(context: Context) {
            this.context = context
        }

        @JvmStatic
        fun get(): Context {
            return context ?: throw IllegalArgumentException("must init before you call get!")
        }

        @JvmStatic
        fun isMainProcess(context: Context): Boolean {
            val curProcessName = getCurProcessName(context)
            // For example, "com.app:push" gives false because it contains a colon, while "com.app"
            // equal to packageName gives true. A null name gives false.
            return if (curProcessName != null && curProcessName.contains(":")) {
                false
            } else curProcessName != null && curProcessName == context.packageName
        }

        @JvmStatic
        fun isNetworkConnected(context: Context?): Boolean {
            // A null context or no active network gives false; otherwise the result is
            // NetworkInfo.isAvailable.
            if (context != null) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo = connectivityManager.activeNetworkInfo
                if (networkInfo != null) {
                    return networkInfo.isAvailable
                }
            }
            return false
        }

        @JvmStatic
        fun getCurProcessName(context: Context): String? {
            // isEmpty treats both null and "" as not cached, so after a failed lookup the next
            // call tries again.
            if (!TextUtils.isEmpty(sCurProcessName)) {
                return sCurProcessName
            }

            try {
                val pid = Process.myPid()
                val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                for (appProcess in mActivityManager.runningAppProcesses) {
                    if (appProcess.pid == pid) {
                        sCurProcessName = appProcess.processName
                        return sCurProcessName
                    }
                }
            } catch (t: Exception) {
                t.printStackTrace()
            }

            // Reached when no pid matched or the query threw. Whatever /proc yields is cached,
            // even null.
            sCurProcessName = getCurProcessNameFromProc()

            return sCurProcessName
        }

        @JvmStatic
        private fun getCurProcessNameFromProc(): String? {
            var inputStream: FileInputStream? = null

            try {
                val pid = Process.myPid()

                val cmdlineFile = "/proc/$pid/cmdline"
                inputStream = FileInputStream(cmdlineFile)
                // ISO-8859-1 maps each byte to exactly one char, so the bytes of cmdline are
                // copied unchanged.
                val reader = BufferedReader(InputStreamReader(inputStream, "iso-8859-1"))
                var c = reader.read()
                val processName = StringBuilder()
                // cmdline arguments are NUL-separated, so reading stops at the first zero byte, or
                // at -1 on EOF. For example, "com.app:push\0..." yields "com.app:push".
                while (c > 0) {
                    processName.append(c.toChar())
                    c = reader.read()
                }
                return processName.toString()
            } catch (t: Throwable) {
                /* ignore */
            } finally {
                if (null != inputStream) {
                    try {
                        inputStream.close()
                    } catch (e: Exception) {
                        /* ignore */
                    }

                }
            }
            return null
        }

        /**
         * Cache shared by getCurProcessName and isMainProcess; it stays null until the first
         * lookup succeeds.
         */
        private var sCurProcessName: String? = null
    }
}
