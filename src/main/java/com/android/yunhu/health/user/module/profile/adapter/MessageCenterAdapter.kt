/*
 * Binds each MessageBean of the message centre list into a profile_message_center_item row. Each
 * row gets a category icon picked by type, an unread count badge, a title, content and a creation
 * time. Type codes 0, 9 and 10 choose the doctor, order and coupon icons. Any other code, or a
 * null item, also gets the coupon icon.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.MessageBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MessageCenterAdapter(data:MutableList<MessageBean>?) : BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.profile_message_center_item, data) {

    override fun convert(helper: BaseViewHolder, item: MessageBean?) {
        helper.getView<ImageView>(R.id.imgIcon)?.apply {
            when(item?.type) {
                0L -> {
                    setImageResource(R.drawable.icon_message_doctor)
                }
                10L -> {
                    setImageResource(R.drawable.icon_message_coupon)
                }
                9L -> {
                    setImageResource(R.drawable.icon_message_order)
                }
                else -> {
                    setImageResource(R.drawable.icon_message_coupon)
                }
            }
        }

        helper.getView<TextView>(R.id.forMessageRedPoint)?.apply {
            // The badge is a TextView that shows the count itself, so 5 shows "5"; zero, a
            // negative value or null hides it.
            if ((item?.count ?: 0) > 0) {
                visibility = View.VISIBLE
                text = item?.count.toString()
            } else {
                visibility = View.GONE
            }
        }

        helper.getView<TextView>(R.id.tvMessageTitle)?.apply {
            text = item?.title
        }

        helper.getView<TextView>(R.id.tvMessageContent)?.apply {
            // Empty or null content leaves the label's current text as it is.
            if (!TextUtils.isEmpty(item?.content)) {
                text = item?.content
            }
        }

        helper.getView<TextView>(R.id.tvMessageTime)?.apply {
            // create_time is a string of epoch milliseconds. toLong throws NumberFormatException
            // on anything non-numeric; the exception is caught, so the time label keeps its
            // previous text.
            if (!TextUtils.isEmpty(item?.create_time)) {
                try {
                    text = SmartTimeUtils.getTimeStr(item?.create_time?.toLong()?: System.currentTimeMillis())
                } catch (e: NumberFormatException) {
                }
            }
        }
    }
}
