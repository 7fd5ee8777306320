/*
 * Chooses between a debug and a release environment and returns the matching PHP and Java server
 * base addresses. The choice and an optional custom debug Java address are loaded from KVUtil
 * storage when the companion is first used. After that, getPhpServer and getJavaServer check mEnv
 * on every call. A dialog flow drives changes: WhichItemListener records the selected index in
 * mWhich, and SwitchConfirmListener either switches to release or opens showDevInputDialog.
 * switchTo then updates mEnv and posts true to mEnvChange.
 */
package com.android.yunhu.health.module.core.env

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.module.core.constant.SPConstant
import com.solvavex.android.arch.lib.base.utils.KVUtil
import kotlin.jvm.JvmStatic

class EnvSwitcher {
    companion object {
        /**
         * Stored Int codes for the environment; KEY_ENV holds one of them.
         */
        val DEBUG = 0
        val RELEASE = 10
        var mEnv = DEBUG
        var mJavaDevAddress: String = JavaServer.DEBUG
        /**
         * Only ever set to true, so observers should treat any emission as "environment changed".
         */
        val mEnvChange = MutableLiveData<Boolean>()
        /** 切换环境弹框中选中的项 */
        var mWhich = 0

        /**
         * Runs once, on first access to the companion, so KVUtil must be ready before then.
         */
        init {
            mEnv = KVUtil.getInstance().getInt(SPConstant.KEY_ENV, DEBUG)
            val cache = KVUtil.getInstance().getString(SPConstant.KEY_DEV_ENV_ADDRESS, null)
            // A null or blank stored value falls back to the default debug address, so the empty
            // string written by the dialog restores the default on the next start.
            mJavaDevAddress = if (cache.isNullOrBlank()) {
                JavaServer.DEBUG
            } else {
                cache!!
            }
        }

        @JvmStatic
        fun getPhpServer(): String {
            // The PHP server has no custom address; debug always uses PhpServer.DEBUG.
            return if (mEnv == DEBUG) PhpServer.DEBUG else PhpServer.RELEASE
        }

        @JvmStatic
        fun getJavaServer(): String {
            return if (mEnv == DEBUG) mJavaDevAddress else JavaServer.RELEASE
        }

        fun isDebug(): Boolean {
            return mEnv == DEBUG
        }

        fun switchTo(env: Int) {
            // 切换到 DEBUG 时总会通知变化，切换到 RELEASE 仅在环境不同时通知
            if (env == DEBUG || env == RELEASE && env != mEnv) {
                mEnv = env
                // Setting value directly is a LiveData main-thread-only call.
                mEnvChange.value = true
            }

        }

        internal fun showDevInputDialog(context: Context) {
            val editText = EditText(context)
            editText.hint = "如: http://api.daily.health-dev.example/mjk/，不输入时使用默认"
            // Fills in the stored address, or an empty field when none is stored.
            editText.setText(KVUtil.getInstance().getString(SPConstant.KEY_DEV_ENV_ADDRESS, ""))
            val textView = TextView(context)
            textView.text = "切换到对应的开发分支，则请求到包含http的地址*****.****.***"
            val layout = LinearLayout(context)
            layout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layout.orientation = LinearLayout.VERTICAL
            layout.addView(editText)
            layout.addView(textView)
            AlertDialog.Builder(context)
                .setTitle("输入开发服务器分支")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { dialog, _ ->
                    val input = editText.text.toString()
                    // Blank input is stored as an empty string, which init reads back as the
                    // default address.
                    if (!input.isBlank()) {
                        KVUtil.put(SPConstant.KEY_DEV_ENV_ADDRESS, input)
                    } else {
                        KVUtil.put(SPConstant.KEY_DEV_ENV_ADDRESS, "")
                    }
                    // Updates the in-memory address right away, so getJavaServer returns it
                    // without a restart.
                    mJavaDevAddress = if (input.isBlank()) JavaServer.DEBUG else input
                    // Called even when already in DEBUG, because switchTo always notifies for
                    // DEBUG. Observers then reload with the new address.
                    switchTo(DEBUG)
                    dialog.dismiss()
                }
                .show()
        }

        fun showSwitchDialog(context: Context) {

        }

    }

    object JavaServer {
        val RELEASE = "http://api.health-prod.example/mjk/"
        val DEBUG = "http://api.daily.health-dev.example/mjk/"
    }

    object PhpServer {
        val RELEASE = "http://user.health-prod.example/v2/"
        val DEBUG = "http://user.daily.health-dev.example/v2/"
    }
}
