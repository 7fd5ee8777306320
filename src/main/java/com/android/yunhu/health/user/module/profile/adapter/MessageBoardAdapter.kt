/*
 * Renders a two-sided chat thread in which entities with itemType 1 use the left-hand layout and
 * itemType 2 the right-hand one. The layouts are registered in init before any row is bound. For
 * each row, convert sets the message text, an avatar and a time label. The time label depends on
 * the previous entry in the adapter's data list, so a row's look follows its position and its
 * neighbour's created_at.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.profile.R
import com.android.yunhu.health.user.module.profile.bean.item.MessageBoardMultiEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvavex.android.arch.lib.utils.ContextUtil

class MessageBoardAdapter(data: MutableList<MessageBoardMultiEntity>?) : BaseMultiItemQuickAdapter<MessageBoardMultiEntity, BaseViewHolder>(data) {
    init {
        // These numbers must match the itemType each MessageBoardMultiEntity reports, because
        // BaseMultiItemQuickAdapter picks the layout by that value.
        addItemType(1, R.layout.profile_chat_left_item)
        addItemType(2, R.layout.profile_chat_right_item)
    }

    override fun convert(helper: BaseViewHolder, item: MessageBoardMultiEntity?) {
        helper.getView<TextView>(R.id.tvChatContext)?.apply {
            text = item?.data?.message?.content
        }

        helper.getView<ImageView>(R.id.ivAvatar).apply {
            if (!TextUtils.isEmpty(item?.headUrl)) {
                ImageLoader.getInstance().with(ContextUtil.get())
                        .load(item?.headUrl)
                        .build()
                        .into(this)
            } else {
                // Without a headUrl, only left-side rows (type 1) get a doctor default chosen by
                // comparing sex with the profile_woman string; every other type gets the circular
                // placeholder.
                if (item?.itemType == 1) {
                    if (mContext.getString(R.string.profile_woman) == item?.sex) {
                        setImageResource(R.drawable.icon_doctor_woman_default)
                    } else {
                        setImageResource(R.drawable.icon_doctor_man_default)
                    }
                } else {
                    setImageResource(R.drawable.icon_placeholder_circle)
                }
            }
        }

        helper.getView<TextView>(R.id.tvTime).apply {
            // indexOf returns the first element equal to item, so the position comes from the list
            // contents and not from the view holder.
            val indexOf = data.indexOf(item)
            if (indexOf > 0) {
                // A missing created_at on this message or the previous one hides the label and
                // returns from convert; this is the last block, so no other binding is skipped.
                val createAt = item?.data?.created_at ?: run {
                    visibility = View.GONE
                    return
                }
                val lastCreateAt = getItem(indexOf - 1)?.data?.created_at ?: run {
                    visibility = View.GONE
                    return
                }
                // Both timestamps go through getLongTime, so the gap is in milliseconds: a
                // previous message at 10:00:00 and this one at 10:06:00 give 360000, above 300000,
                // so the label shows, while a 4-minute gap hides it.
                val lastLongTime = SmartTimeUtils.getLongTime(lastCreateAt)
                val longTime = SmartTimeUtils.getLongTime(createAt)

                // Show the time only when more than five minutes passed since the previous message
                if (longTime - lastLongTime > 5 * 60 * 1000) {
                    text = SmartTimeUtils.getTimeStr(SmartTimeUtils.getLongTime(createAt))
                    visibility = View.VISIBLE
                } else {
                    visibility = View.GONE
                }
            } else {
                // The first row, and any item not found in the list, shows its time; a missing
                // created_at hides the time label.
                val createAt = item?.data?.created_at ?: run {
                    visibility = View.GONE
                    return
                }
                visibility = View.VISIBLE
                text = SmartTimeUtils.getTimeStr(SmartTimeUtils.getLongTime(createAt))
            }
        }
    }
}
