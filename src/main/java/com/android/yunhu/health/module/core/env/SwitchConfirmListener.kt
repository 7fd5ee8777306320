package com.android.yunhu.health.module.core.env

import android.content.Context
import android.content.DialogInterface

/**
 * Confirm-button handler for the environment dialog. It reads the index stored in
 * EnvSwitcher.mWhich: index 1 switches to release, and any other index opens the dev-address input
 * dialog. It then closes the dialog.
 */
internal class SwitchConfirmListener(private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        if (EnvSwitcher.mWhich == 1) {
            EnvSwitcher.switchTo(EnvSwitcher.RELEASE)
        } else {
            EnvSwitcher.showDevInputDialog(context)
        }
        di.dismiss()
    }


}
