/*
 * Lays out category tabs so that four fit across the target width, and highlights the tab at
 * selectPos. setTargetViewWidth must be called before items bind, because each item's width is
 * derived from it. Changing selectPos redraws only the old and new positions.
 */
package com.android.yunhu.health.user.module.home.adapter

import android.graphics.Color
import android.widget.TextView
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.MedicalCategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Package: com.android.yunhu.health.user.module.home.adapter
 * <p>
 * desc:顶部分类导航
 */
class MedicalFloorCategoryAdapter : BaseQuickAdapter<MedicalCategoryBean, BaseViewHolder> {
    //当前的选择位置
    var selectPos = 0
        set(value) {
            // The old position is kept so that both the previously highlighted item and the newly
            // selected item rebind.
            val pre = field
            field = value
            notifyItemChanged(pre)
            notifyItemChanged(value)
        }

    //目标控件的宽度
    private var targetViewWidth = 0

    //默认
    private val span = 4

    constructor(data: MutableList<MedicalCategoryBean>?) : super(R.layout.home_medical_hospital_recommend_category_item, data)

    fun setTargetViewWidth(targetViewWidth: Int) {
        this.targetViewWidth = targetViewWidth
    }

    override fun convert(helper: BaseViewHolder, item: MedicalCategoryBean) {
        //调整每一项的宽度
        val layoutManager = helper.itemView.layoutParams
        // Integer division: a width of 1080 gives 270 per item, and a width still at 0 gives every
        // item width 0.
        layoutManager.width = targetViewWidth / span
        helper.itemView.layoutParams = layoutManager

        //文字名称展示
        helper.getView<TextView>(R.id.tv_title)?.let {
            it.text = item.title

            //是否选中
            if (selectPos == data.indexOf(item)) {
                // Matching uses data.indexOf(item), which returns the first equal entry's index,
                // so equal entries are all highlighted when the first one is selected.
                it.setBackgroundResource(R.drawable.shape_orange_10)
                it.setTextColor(Color.WHITE)
            } else {
                it.setBackgroundColor(Color.TRANSPARENT)
                it.setTextColor(mContext.resources.getColor(R.color.color_888888))
            }
        }
    }
}
