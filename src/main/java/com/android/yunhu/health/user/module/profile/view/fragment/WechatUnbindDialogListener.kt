/*
 * Runs the unbind on the fragment's view model when the prompt is confirmed; the result comes back
 * through liveUnbindWechat, and cancel does nothing.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import com.android.solvovan.health.module.core.widget.PromptBoxDialog

class WechatUnbindDialogListener(private val bindListener: WechatBindClickListener) : PromptBoxDialog.PromptBoxDialogListener {

    override fun sure() {
        bindListener.fragment.getViewModel().unbindWechat()
    }

    override fun cancel() {

    }

}
