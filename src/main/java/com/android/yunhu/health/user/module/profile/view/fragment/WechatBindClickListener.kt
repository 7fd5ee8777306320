/*
 * Toggles the WeChat binding from its button: when the fragment's isBindWechat is true, it asks
 * for confirmation with a prompt whose sure action WechatUnbindDialogListener handles; otherwise
 * it starts the WeChat login through WechatUtil with the fragment's activity.
 */
package com.android.yunhu.health.user.module.profile.view.fragment

import android.view.View
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.solvovan.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.user.module.profile.R

class WechatBindClickListener(val fragment: EditProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.isBindWechat) {
            PromptBoxDialog.DialogBuilder.create(fragment.activity)
                .setContent(fragment.getString(R.string.profile_unbind_wechat_tip))
                .setSure(fragment.getString(R.string.base_ok))
                .setCancel(fragment.getString(R.string.base_cancel))
                .setListener(WechatUnbindDialogListener(this))
                .show()
        } else {
            // Nothing happens if the fragment has no activity.
            fragment.activity?.apply {
                WechatUtil.wxLogin(this)
            }
        }
    }

}
