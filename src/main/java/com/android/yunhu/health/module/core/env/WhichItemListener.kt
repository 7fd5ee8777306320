package com.android.yunhu.health.module.core.env

import android.content.DialogInterface

/**
 * Item-click handler that saves the clicked index in EnvSwitcher.mWhich, where
 * SwitchConfirmListener reads it on confirm.
 */
internal object WhichItemListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        EnvSwitcher.mWhich = i
    }

}
