/*
 * Renders daily flash-sale goods rows with image, name, sale price and struck-through original
 * price, inflating home_marketing_seckill_goods_item. Fields are read through null-safe calls, so
 * a null item binds nulls instead of skipping the row.
 */
package com.android.yunhu.health.user.module.home.adapter

import android.graphics.Paint
import android.widget.TextView
import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.GoodsBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Package: com.android.yunhu.health.user.module.home.adapter
 * <p>
 * desc:每日秒杀数据显示
 */
class MarketingSeckillGoodsAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    constructor(data: List<GoodsBean>?) : super(R.layout.home_marketing_seckill_goods_item, data)

    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        //图片
        ImageLoader.getInstance().with(mContext)
                .load(item?.img)
                .setPlaceholderResId(R.drawable.icon_placeholder_white)
                .build()
                .into(helper.getView(R.id.imgIcon))

        //名称
        helper.getView<TextView>(R.id.tvGoodsName)?.let {
            it.text = item?.name
        }

        //折扣价
        TextViewFontUtil.setViewPrice(helper.getView(R.id.tvDiscountPrice), item?.price)

        //原价
        val tvNormalPrice = helper.getView<TextView>(R.id.tvNormalPrice)
        // This assignment leaves only the strike-through flag on the paint and drops any flags set
        // before.
        tvNormalPrice?.paint?.flags = Paint.STRIKE_THRU_TEXT_FLAG //中横线
        // orange_price fills the struck-through view, while price above is the sale price.
        TextViewFontUtil.setViewPrice(tvNormalPrice, item?.orange_price)
    }
}
