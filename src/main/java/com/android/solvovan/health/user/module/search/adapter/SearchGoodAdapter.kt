/*
 * Fills each search_goods_item row from a GoodsBean: the image, the name, and a price shown with a
 * ￥ sign after dividing by 100. convert looks only at the first market activity. If that activity
 * has status 2 and a known sub-type, a Tag sets the badge, the activity price replaces the base
 * price and the VIP price is hidden. Otherwise the badge is hidden and showVipTag decides whether
 * min_vip_price appears.
 */
package com.android.solvovan.health.user.module.search.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.user.module.search.R
import com.android.solvovan.health.user.module.search.bean.GoodsBean
import com.android.solvovan.health.user.module.search.bean.MarketActivityBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solvavex.android.arch.lib.utils.ContextUtil

class SearchGoodAdapter(data: MutableList<GoodsBean>) :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.search_goods_item, data) {
    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        val iv = helper.getView<ImageView>(R.id.ivGood)
        if (!TextUtils.isEmpty(item?.pic_url)) {
            ImageLoader.getInstance().with(ContextUtil.get()).load(item?.pic_url)
                .setPlaceholderResId(R.drawable.icon_placeholder_gray)
                .build()
                .into(iv)
        } else {
            iv.setImageResource(R.drawable.icon_placeholder_gray)
        }
        helper.getView<TextView>(R.id.tvGood).text = item?.name ?: ""
        // Example: a price of 1999 shows as ￥19.99; a null item or price shows ￥0.00.
        helper.getView<TextView>(R.id.tvPrice).text =
            String.format("￥%.2f", (item?.price ?: 0.0) / 100);
        val tvTag = helper.getView<TextView>(R.id.tvPriceTag);
        // size stays 0 when the activity list is null, which sends the row to the no-activity
        // branch.
        var size = 0;
        if (item?.item_market_activity_list != null) {
            size = item.item_market_activity_list?.size!!
        }
        if (size > 0) {
            val goodsTag: MarketActivityBean? = item?.item_market_activity_list!![0]
            // A missing activity_status counts as 1, so only an explicit 2 shows an activity
            // price.
            val activityStatus: Int = if (goodsTag?.activity_status != null) goodsTag?.activity_status!! else 1;
            if (activityStatus != 2) {
                tvTag.visibility = View.GONE
                showVipTag(helper, item)
                // Returning early skips the activity-price lines below, so the base price set
                // above stays.
                return;
            }
            val subType: Int =
                if (goodsTag?.activity_sub_type != null) goodsTag?.activity_sub_type!! else 0
            val tag: Tag? = Tag.getTag(subType);
            if (tag == null) {
                tvTag.visibility = View.GONE;
                showVipTag(helper, item)
                return;
            }
            tvTag.visibility = View.VISIBLE;
            tvTag.text = tag.priceTagName;
            tvTag.setTextColor(tag.textColor);
            tvTag.setBackgroundResource(tag.bg)
            // Example: an activity_price of 990 replaces the base price with ￥9.90.
            helper.getView<TextView>(R.id.tvPrice).text =
                String.format("￥%.2f", (goodsTag?.activity_price ?: 0.0) / 100);
            // The VIP price and its icon are hidden, so only the activity badge and its price
            // show.
            helper.getView<TextView>(R.id.tvPriceVip).visibility = View.GONE;
            helper.getView<ImageView>(R.id.ivPriceVipTag).visibility = View.GONE;
        } else {
            tvTag.visibility = View.GONE
            showVipTag(helper, item)
        }
    }

    /**
     * Shows the VIP price and its icon only when min_vip_price is present, and hides both
     * otherwise. Both branches set visibility because rows are reused.
     */
    private fun showVipTag(helper: BaseViewHolder, item: GoodsBean?) {
        if (item?.min_vip_price != null) {
            val tvVipPrice = helper.getView<TextView>(R.id.tvPriceVip)
            tvVipPrice.visibility = View.VISIBLE;
            tvVipPrice.text = String.format("￥%.2f", (item.min_vip_price ?: 0.0) / 100)
            helper.getView<ImageView>(R.id.ivPriceVipTag).visibility = View.VISIBLE
        } else {
            helper.getView<TextView>(R.id.tvPriceVip).visibility = View.GONE;
            helper.getView<ImageView>(R.id.ivPriceVipTag).visibility = View.GONE
        }
    }

    /**
     * Each badge carries a background drawable, a text colour parsed once when the enum loads, and
     * the label shown in tvPriceTag.
     */
    enum class Tag constructor(
        var bg: Int,
        var textColor: Int,
        var priceTagName: String
    ) {
        TAG_ACCOUNT(
            R.drawable.shape_good_price_tag_account,
            Color.parseColor("#F60000"),
            "折扣价"
        ),
        TAG_SECKILL(
            R.drawable.shape_good_price_tag_seckill,
            Color.parseColor("#FF1C73"),
            "秒杀价"
        ),
        TAG_VIP(R.drawable.shape_good_price_tag_vip, Color.parseColor("#FF8540"), "专享价");

        companion object {
            /**
             * Maps activity_sub_type to a badge: 1 gives TAG_SECKILL, 2 gives TAG_VIP and 3 gives
             * TAG_ACCOUNT. Any other value returns null, so no badge is shown.
             */
            fun getTag(type: Int): Tag? {
                return when (type) {
                    1 -> TAG_SECKILL
                    2 -> TAG_VIP
                    3 -> TAG_ACCOUNT
                    else -> null
                }
            }
        }
    }


}
