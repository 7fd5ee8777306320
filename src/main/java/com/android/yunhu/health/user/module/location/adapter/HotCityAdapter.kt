/*
 * Binds each CityBean into a hot-city row by putting its name into the row's text view, or an
 * empty string when the item is null; it keeps no selection state.
 */
package com.android.yunhu.health.user.module.location.adapter

import android.widget.TextView

import com.android.yunhu.health.user.module.location.R
import com.android.yunhu.health.user.module.location.bean.CityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 热门城市adapter
 */
class HotCityAdapter(data: MutableList<CityBean>):
    BaseQuickAdapter<CityBean, BaseViewHolder>(R.layout.location_hot_city_item, data) {
    override fun convert(helper: BaseViewHolder, item: CityBean?) {
        helper.getView<TextView>(R.id.tvHotCity).text = item?.name?:""
    }
}
