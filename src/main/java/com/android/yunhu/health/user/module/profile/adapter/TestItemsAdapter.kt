/*
 * Binds a list of Int items to rows that each have a name view and a price view.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.widget.TextView
import com.android.yunhu.health.user.module.profile.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TestItemsAdapter(mDatas: MutableList<Int>?) :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.profile_test_items_item, mDatas) {


    /**
     * The item is ignored, and every row gets the same fixed name and price texts.
     */
    override fun convert(helper: BaseViewHolder, item: Int?) {
        helper.getView<TextView>(R.id.tvItemName)?.apply {
            text = "1阿斯顿发多少发多少"
        }

        helper.getView<TextView>(R.id.tvItemsPrice)?.apply {
            text = "123123"
        }

    }
}
