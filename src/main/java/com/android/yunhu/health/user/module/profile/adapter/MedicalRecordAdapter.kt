/*
 * Fills one profile_midecal_record_item row per MedicalRecordBean with hospital, doctor, diagnosis
 * fields and visit time. Values are copied straight into the text views, so a null item or field
 * leaves that label with null text.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.widget.TextView

import com.android.yunhu.health.lib.utils.SmartTimeUtils
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.MedicalRecordBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MedicalRecordAdapter(data: MutableList<MedicalRecordBean>?) : BaseQuickAdapter<MedicalRecordBean, BaseViewHolder>(R.layout.profile_midecal_record_item, data) {
    override fun convert(helper: BaseViewHolder, item: MedicalRecordBean?) {
        helper.getView<TextView>(R.id.tvHospital).apply {
            text = item?.hospital_name
        }

        helper.getView<TextView>(R.id.tvDoctorName).apply {
            text = item?.doctor_name
        }

        // tvMainSuit is filled from clinical_diagnosis and tvDiagnostic from diagnosis_result.
        helper.getView<TextView>(R.id.tvMainSuit).apply {
            text = item?.clinical_diagnosis
        }

        helper.getView<TextView>(R.id.tvDiagnostic).apply {
            text = item?.diagnosis_result
        }

        helper.getView<TextView>(R.id.tvTime).apply {
            // Fall back to the raw value when it can't be formatted
            val timeString = item?.clinic_time?.run { SmartTimeUtils.getTimeYYYYMMDDHHmm(SmartTimeUtils.getLongTime(this)) }
            text = if (timeString.isNullOrBlank()) item?.clinic_time else timeString
        }

    }
}
