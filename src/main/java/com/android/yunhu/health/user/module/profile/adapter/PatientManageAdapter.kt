/*
 * Binds patient rows with a name, a formatted line of gender, age and mobile, and a role label.
 * The role label is picked from a string array loaded once when the adapter is created.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.widget.TextView
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.PatientBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvavex.android.arch.lib.utils.ContextUtil

class PatientManageAdapter(data: MutableList<PatientBean>?) :
    BaseQuickAdapter<PatientBean, BaseViewHolder>(R.layout.profile_patient_manage_item, data) {

    val roleList = ContextUtil.get().resources.getStringArray(
        R.array.profile_role_list)

    override fun convert(helper: BaseViewHolder, item: PatientBean?) {
        if (item == null) return

        // A sex of "2" picks profile_male; any other value, null included, picks profile_female.
        val genderStr = mContext.getString(
            if (item.sex == "2") {
                R.string.profile_male
            } else {
                R.string.profile_female
            }
        )

        helper.getView<TextView>(R.id.tvPatientName)?.apply {
            text = item.name
        }

        helper.getView<TextView>(R.id.tvPatientInfo)?.apply {
            text = String.format(mContext.getString(R.string.profile_patient_info_format),
                genderStr, item.age, item.mobile)
        }

        item.relation?.relation?.let {
            val role = it.toInt()
            helper.getView<TextView>(R.id.tvRole)?.apply {
                // Index 0, and any value at or past the array size, shows profile_other. When
                // relation is null the role text is not set at all.
                text = if (role < roleList.size && role > 0) roleList[role]
                else mContext.getString(R.string.profile_other)
            }
        }
    }
}
