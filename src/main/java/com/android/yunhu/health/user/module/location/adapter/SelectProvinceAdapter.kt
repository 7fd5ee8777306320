/*
 * Binds AreaBean province entries into rows that show the name and a text marker, tvAreaSelected,
 * only on the row whose code equals selectedCode. Changing selectedCode does not refresh rows
 * already bound.
 */
package com.android.yunhu.health.user.module.location.adapter

import android.view.View
import android.widget.TextView

import com.android.yunhu.health.user.module.location.R
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 选择省份adapter
 */
class SelectProvinceAdapter(data: MutableList<AreaBean>):
    BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.location_select_province_item, data) {

    /**
     * 选中的省份code
     */
    var selectedCode: String? = null

    override fun convert(helper: BaseViewHolder, item: AreaBean?) {
        helper.getView<TextView>(R.id.tvProvince).text = item?.name?:""
        // If selectedCode is null, a null item also counts as selected, since both codes are null.
        if (item?.code == selectedCode) {
            helper.getView<TextView>(R.id.tvAreaSelected).visibility = View.VISIBLE
        } else {
            // Recycled rows keep their last visibility, so unmatched rows must hide the marker
            // explicitly.
            helper.getView<TextView>(R.id.tvAreaSelected).visibility = View.GONE
        }
    }
}
