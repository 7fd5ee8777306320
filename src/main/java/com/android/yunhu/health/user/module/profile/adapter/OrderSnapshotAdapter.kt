/*
 * Binds order snapshot messages to rows that show a formatted creation date, a delivered status
 * label and an icon. Every field is written on each bind, even when blank or a placeholder, so
 * recycled rows keep no stale values.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.MessageListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvavex.android.arch.lib.utils.ContextUtil

class OrderSnapshotAdapter(data: MutableList<MessageListBean>?) :
    BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.profile_order_snapshot_item, data) {

    override fun convert(helper: BaseViewHolder, item: MessageListBean?) {
        helper.getView<TextView>(R.id.tvOrderTime)?.apply {
            // create_time is a string parsed to Long; a null, empty or non-numeric time falls
            // back to 0.
            val time = item?.create_time?.toLongOrNull() ?: 0L
            text = SmartTimeUtils.getTimeYYYYMMDD(time)
        }

        helper.getView<TextView>(R.id.tvOrderStatus)?.apply {
            // A null status counts as 0. Only 1 gives the delivered label, with "/title" appended
            // when the title is non-empty. Any other status clears the text.
            val status = item?.status ?: 0
            if (status == 1) {
                text = if (TextUtils.isEmpty(item?.title)) {
                    context.getString(R.string.profile_order_has_deliver)
                } else {
                    "${context.getString(R.string.profile_order_has_deliver)}/${item?.title}"
                }
            } else {
                text = ""
            }
        }

        helper.getView<ImageView>(R.id.imgIcon)?.apply {
            // A null or empty icon shows the gray placeholder instead of loading anything. Loading
            // uses the context from ContextUtil rather than the row's context.
            if (!TextUtils.isEmpty(item?.icon)) {
                ImageLoader.getInstance()
                    .with(ContextUtil.get())
                    .load(item?.icon)
                    .build()
                    .into(this)
            }else {
                setImageResource(R.drawable.icon_placeholder_gray)
            }
        }
    }
}
