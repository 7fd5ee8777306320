/*
 * Binds AreaBean city entries into rows that show the name, with a check icon on the row whose
 * code equals selectedCode. Setting selectedCode does not redraw rows by itself; only rows bound
 * afterwards show the new mark.
 */
package com.android.yunhu.health.user.module.location.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.yunhu.health.user.module.location.R
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 选择城市adapter
 */
class SelectCityAdapter(
        data: MutableList<AreaBean>
): BaseQuickAdapter<AreaBean, BaseViewHolder>(R.layout.location_select_city_item, data) {

    /**
     * 选中的城市code
     */
    var selectedCode: String? = null

    override fun convert(helper: BaseViewHolder, item: AreaBean?) {
        helper.getView<TextView>(R.id.tvCity).text = item?.name?:""
        // A null item yields a null code, so it matches when selectedCode is also null.
        if (item?.code == selectedCode) {
            helper.getView<ImageView>(R.id.ivCheck).visibility = View.VISIBLE
        } else {
            // Setting GONE on every non-matching row clears a check left on a recycled row.
            helper.getView<ImageView>(R.id.ivCheck).visibility = View.GONE
        }
    }
}
