/*
 * Binds recommended goods rows. Image, name and price are always set, while the member-price block
 * is shown only when the item carries a non-zero vip_price.
 */
package com.android.yunhu.health.user.module.home.adapter

import android.view.View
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
 * desc:营销推荐广告数据
 */
class MarketingRecommendAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    constructor(data: List<GoodsBean>?) : super(R.layout.home_marketing_recommend_item, data)

    /**
     * tvVipPrice is still given vip_price after the visibility check, whether or not its container
     * ends up hidden.
     */
    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        //图片
        ImageLoader.getInstance().with(mContext)
                .load(item?.img)
                .setPlaceholderResId(R.drawable.icon_placeholder_white)
                .build()
                .into(helper.getView(R.id.imgIcon))

        //名称
        helper.getView<TextView>(R.id.tvName)?.let {
            it.text = item?.name
        }

        //原价
        TextViewFontUtil.setViewPrice(helper.getView(R.id.tvPrice), item?.price)

        //会员价
        helper.getView<View>(R.id.vipPriceLayout)?.let {
            // A null item or null vip_price hides the block, 0 also hides it, and any other value,
            // such as 1500, shows it.
            it.visibility = if (item?.vip_price != null)
                if (item?.vip_price == 0L) View.GONE else View.VISIBLE
            else View.GONE
        }

        //会员价
        TextViewFontUtil.setViewPrice(helper.getView(R.id.tvVipPrice), item?.vip_price)
    }
}
