/*
 * Binds order category entries to rows with a title, a count badge and an icon. The icon's
 * placeholder depends on the row's position in the list.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.ProfileInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProfileOrderAdapter(data: MutableList<ProfileInfoBean.SimpleBean>?) :
    BaseQuickAdapter<ProfileInfoBean.SimpleBean, BaseViewHolder>(R.layout.profile_order_item, data) {

    val placeholderImgs = listOf(
        R.drawable.icon_for_the_payment,
        R.drawable.icon_for_wait_send,
        R.drawable.icon_for_the_goods,
        R.drawable.icon_for_refunds
    )

    override fun convert(helper: BaseViewHolder, item: ProfileInfoBean.SimpleBean?) {
        helper.getView<TextView>(R.id.tvTitle).text = item?.title

        helper.getView<TextView>(R.id.forRedPoint).apply {
            val number = item?.number ?: ""
            // This compares strings, not numbers. "0" and an empty or null number hide the badge,
            // while "3" or "10" sort after "0" and show it.
            visibility = if (number.compareTo("0") <= 0) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            text = item?.number.toString()
        }

        ImageLoader.getInstance()
            .with(mContext)
            .load(item?.img)
            .let {
                // indexOf finds the first equal item, so positions 0 to 3 get the four
                // placeholders in order. Later rows, or an item not found in data (-1), load with
                // no placeholder.
                placeholderImgs.getOrNull(data.indexOf(item))?.apply {
                    it.placeholder(this)
                }
                it
            }
            .build()
            .into(helper.getView<ImageView>(R.id.imgIcon))
    }
}
