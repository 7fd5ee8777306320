/*
 * Binds wallet entries to rows that show a count and a title, rewriting both on every bind.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.widget.TextView
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.ProfileInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProfileWalletAdapter(data: MutableList<ProfileInfoBean.SimpleBean>?) :
    BaseQuickAdapter<ProfileInfoBean.SimpleBean, BaseViewHolder>(R.layout.profile_wallet_item, data) {

    override fun convert(helper: BaseViewHolder, item: ProfileInfoBean.SimpleBean?) {
        helper.getView<TextView>(R.id.tvCount).apply {
            // Calling toString on a null number, or on a null item, shows the text "null" rather
            // than a blank.
            text = item?.number.toString()
        }

        helper.getView<TextView>(R.id.tvTitle).apply {
            text = item?.title
        }
    }
}
