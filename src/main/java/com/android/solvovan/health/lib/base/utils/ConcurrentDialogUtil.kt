/*
 * Shows and hides a cancelable WaitDialog from the kongzue dialog library, swallowing any
 * exception the dialog calls throw.
 */
package com.android.solvovan.health.lib.base.utils

import android.content.Context
import com.kongzue.dialog.v2.WaitDialog

/**
 * 显示/隐藏lodding dialog
 */
class ConcurrentDialogUtil {
    companion object {

        /**
         * Both methods lock the companion, so show and dismiss calls never run at the same time.
         */
        @Synchronized
        fun showWaitDialog(context: Context?, tip: String) {
            context?.let {
                try {
                    WaitDialog.show(it, tip).setCanCancel(true)
                } catch (e: Exception) {

                }
            }
        }

        @Synchronized
        fun dismissWaitDialog() {
            try {
                WaitDialog.dismiss()
            } catch (e: Exception) {

            }
        }
    }
}
