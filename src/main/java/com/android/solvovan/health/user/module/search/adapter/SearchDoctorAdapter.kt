/*
 * Fills each search_doctor_item row of the doctor search list from a DoctorBean. It shows the
 * name, then either the good-at text or the hospital name, and then a head image or a default
 * picture.
 */
package com.android.solvovan.health.user.module.search.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.user.module.search.R
import com.android.yunhu.health.user.module.search.bean.DoctorBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvavex.android.arch.lib.utils.ContextUtil

class SearchDoctorAdapter(data: MutableList<DoctorBean>) :
    BaseQuickAdapter<DoctorBean, BaseViewHolder>(R.layout.search_doctor_item, data) {
    /**
     * item may be null, so each text falls back to an empty string; a null item lands in the
     * hospital branch with empty text.
     */
    override fun convert(helper: BaseViewHolder, item: DoctorBean?) {
        helper.getView<TextView>(R.id.tvDoctorName).text = item?.real_mame ?: ""
        // Exactly one of the two secondary lines is visible. Both visibilities are set on every
        // bind because rows are recycled and would otherwise keep the previous doctor's state.
        if (TextUtils.isEmpty(item?.good)) {
            val tv = helper.getView<TextView>(R.id.tvDoctorHospital)
            tv.visibility = View.VISIBLE
            tv.text = item?.hospital_name ?: ""
            helper.getView<TextView>(R.id.tvDoctorGoodAt).visibility = View.GONE
        } else {
            helper.getView<TextView>(R.id.tvDoctorGoodAt).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tvDoctorGoodAt).text = item?.good ?: ""
            helper.getView<TextView>(R.id.tvDoctorHospital).visibility = View.GONE
        }

        val iv = helper.getView<ImageView>(R.id.ivDoctorHead)
        if (!TextUtils.isEmpty(item?.head_image)) {
            ImageLoader.getInstance().with(ContextUtil.get()).load(item?.head_image)
                .build()
                .into(iv)
        } else {
            // With no head_image, doctor_sex is compared with the search_woman string; any other
            // value, including null, gets the male default picture.
            if (mContext.getString(R.string.search_woman) == item?.doctor_sex) {
                iv.setImageResource(R.drawable.icon_doctor_woman_default)
            } else {
                iv.setImageResource(R.drawable.icon_doctor_man_default)
            }
        }
    }
}
