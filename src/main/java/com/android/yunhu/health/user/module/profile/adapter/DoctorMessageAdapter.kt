/*
 * Binds each SessionBean of a doctor conversation list into one profile_doctor_message_item row;
 * BaseQuickAdapter calls convert for each position it shows. Each row gets an avatar, a name, the
 * last message's time and text, and a red dot for unread messages. A redirect_type of 2 switches
 * the row to a fixed female default avatar and the profile_solvovan name string instead of the
 * doctor's data. A null item or a null redirect_type counts as 1, so such rows use the doctor
 * fields.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.session.SessionBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvavex.android.arch.lib.utils.ContextUtil

class DoctorMessageAdapter(data: MutableList<SessionBean>?) :
    BaseQuickAdapter<SessionBean, BaseViewHolder>(R.layout.profile_doctor_message_item, data) {
    override fun convert(helper: BaseViewHolder, item: SessionBean?) {
        helper.getView<ImageView>(R.id.imgAvatar)?.apply {
            val redirectType = item?.redirect_type ?: 1
            if (redirectType == 2) {
                setImageResource(R.drawable.icon_doctor_woman_default)
            } else {
                // With a non-empty new_head_url the picture is loaded through ImageLoader, using
                // the application context from ContextUtil rather than the row's context;
                // otherwise a bundled default is chosen by sex.
                if (!TextUtils.isEmpty(item?.doctor?.new_head_url)) {
                    val imageLoader = ImageLoader.getInstance().with(ContextUtil.get()).load(item?.doctor?.new_head_url).build()
                    imageLoader.into(this)
                } else {
                    // doctor_sex is compared with the localized profile_woman string, so any other
                    // value, including null, gets the male default.
                    if (mContext.getString(R.string.profile_woman) == item?.doctor?.doctor_sex) {
                        setImageResource(R.drawable.icon_doctor_woman_default)
                    } else {
                        setImageResource(R.drawable.icon_doctor_man_default)
                    }
                }
            }
        }
        helper.getView<TextView>(R.id.tvDoctorName)?.apply {
            val redirectType = item?.redirect_type ?: 1
            if (redirectType == 2) {
                text = context.getString(R.string.profile_solvovan)
            } else {
                text = item?.doctor?.doctor_name
            }
        }
        helper.getView<TextView>(R.id.tvMessageTime)?.apply {
            // A present last_message_time is parsed by getLongTime and shown through getTimeStr;
            // when it is null the label takes the result of the no-argument getTimeYYYYMMDDHHmm
            // instead.
            if (null != item?.last_message_time) {
                text = SmartTimeUtils.getTimeStr(SmartTimeUtils.getLongTime(item?.last_message_time ?: ""))
            } else {
                text = SmartTimeUtils.getTimeYYYYMMDDHHmm()
            }
        }
        helper.getView<TextView>(R.id.tvMessageContent)?.apply {
            text = item?.last_message?.content
        }
        helper.getView<View>(R.id.msgRedPointView)?.apply {
            // A null item or a null unread_number counts as 0; only a positive count shows the
            // dot, so 3 gives VISIBLE and 0 gives GONE.
            val unreadNumber: Long = item?.unread_number ?: 0
            if ((unreadNumber ?: 0) > 0) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }

        }
    }
}
