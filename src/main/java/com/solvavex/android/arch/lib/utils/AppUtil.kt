/*
 * Static helpers that read this app's own package info, inspect running processes and tasks
 * through ActivityManager, and start the wireless settings screen or another app's launch
 * activity. The package-info getters take their Context from ContextUtil.get(), so
 * ContextUtil.init must run first; if it has not, get() throws inside their try and they return
 * null. The process and task helpers use the caller's Context instead. Most helpers catch
 * exceptions and return null, false or nothing, so a failed lookup looks the same as a negative
 * answer.
 */
package com.solvavex.android.arch.lib.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Process
import android.provider.Settings

class AppUtil {
    companion object {
        /**
         * Flag 0 asks for no optional fields. Any failure, including an uninitialised ContextUtil
         * or a missing package, prints the stack trace and returns null.
         */
        fun getPackageInfo(): PackageInfo? {
            try {
                return ContextUtil.get().packageManager.getPackageInfo(ContextUtil.get().packageName, 0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Same lookup as getPackageInfo, reading only versionName; null means the lookup failed.
         */
        fun getVersionName(): String? {
            try {
                return ContextUtil.get().packageManager.getPackageInfo(ContextUtil.get().packageName, 0).versionName
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * Same lookup again, reading versionCode; null signals failure rather than a real code.
         */
        fun getVersionCode(): Int? {
            try {
                return ContextUtil.get().packageManager.getPackageInfo(ContextUtil.get().packageName, 0).versionCode
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * 打开网络设置界面
         */
        fun openNetworkSetting(context: Context) {
            // Unlike most helpers here, this has no try, so an exception from startActivity
            // reaches the caller.
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            context.startActivity(intent)
        }

        /**
         * Finds this process by matching its own pid. Unlike ContextUtil.getCurProcessName, it
         * keeps no cache and has no /proc fallback, so it returns null whenever the list has no
         * match.
         */
        fun getProcessName(context: Context): String? {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val processes = am.runningAppProcesses ?: return null
            for (process in processes) {
                if (process.pid == Process.myPid() && process.processName != null) {
                    return process.processName
                }
            }
            return null
        }

        /**
         * True only when a process with exactly this name has IMPORTANCE_FOREGROUND; a visible or
         * background process gives false. Any exception, including iterating a null process list,
         * also gives false.
         */
        fun isForeground(context: Context, processName: String): Boolean {
            try {
                val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppProcesses = am.runningAppProcesses
                for (app in runningAppProcesses) {
                    if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        if (app.processName == processName) {
                            return true
                        }
                    }
                }
                return false
            } catch (e: Exception) {
                return false
            }

        }

        @SuppressLint("ServiceCast")
        fun moveApp2Foreground(context: Context, pkg: String) {
            try {
                val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // Below API 23 it checks only the single most recent task returned by
                // getRunningTasks(1). From API 23 on it walks the AppTask list that
                // ActivityManager returns.
                if (Build.VERSION.SDK_INT < 23) {
                    for (runningTaskInfo in manager.getRunningTasks(1)) {
                        if (runningTaskInfo.topActivity.packageName == pkg) {
                            // Every matching task is moved to the front in turn, so the last match
                            // ends up on top.
                            manager.moveTaskToFront(runningTaskInfo.id, 0)
                        }
                    }
                } else {
                    for (appTask in manager.appTasks) {
                        if (appTask.taskInfo.topActivity.packageName == pkg) {
                            manager.moveTaskToFront(appTask.taskInfo.id, 0)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        /**
         * 进程是否存活
         * @param context 上下文
         * @param processName 进程名
         * @return 进程是否存活
         */
        fun isAppAlive(context: Context, processName: String): Boolean {
            // Matches on name alone, whatever the importance, so a cached background process still
            // counts as alive. A null list throws inside the try and gives false.
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val processInfos = activityManager.runningAppProcesses
                for (i in processInfos) {
                    if (i.processName == processName) {
                        return true
                    }
                }
                return false
            } catch (e: Exception) {
                return false
            }

        }

        /**
         * 启动一个app
         */
        fun launchApp(context: Context, pkg: String) {
            try {
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher activity, so the flags are set only on a real intent.
                val intent = context.packageManager.getLaunchIntentForPackage(pkg)
                if (null != intent) {
                    // NEW_TASK allows starting from a non-Activity context. RESET_TASK_IF_NEEDED
                    // brings an existing task for the app forward in its reset state instead of
                    // stacking a new one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                }
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
