/*
 * Binds a marketing floor: a title, a clickable banner image, a "more" link and a list of
 * recommended goods trimmed to a multiple of three. Unlike the other holders, it caches no child
 * views. Each setData call looks them up from the root with findViewById, so it only needs the
 * root to be inflated. Clicks on the image, the "more" text and each goods item log a floor click
 * with the template name, then navigate with RouterUtil when a link is present.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.utils.AnalysisUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.yunhu.health.user.module.home.adapter.MarketingRecommendAdapter
import com.android.solvovan.health.user.module.home.bean.GoodsBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView

class MarketingFloorHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {

    /**
     * Rebuilt on each setData call that has at least three goods; the accessor pair exposes the
     * latest one.
     */
    private var marketingRecommendAdapter: MarketingRecommendAdapter? = null
    fun getMarketingRecommendAdapter(): MarketingRecommendAdapter? {
        return marketingRecommendAdapter
    }

    fun setMarketingRecommendAdapter(marketingRecommendAdapter: MarketingRecommendAdapter?) {
        this.marketingRecommendAdapter = marketingRecommendAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.home_marketing_recommend_layout
    }

    fun setData(templateBean: TemplateBean<Any>, goodsBeans: List<GoodsBean>?) {
        // Null or empty goods skip the whole floor, including title, banner image and background.
        if (goodsBeans.isNullOrEmpty()) return
        getRootView()?.findViewById<TextView>(R.id.tvTitle)?.let {
            it.text = templateBean.template_name
        }

        getRootView()?.findViewById<RoundedImageView>(R.id.imgAdBanner)?.let { roundedImageView ->
            ImageLoader.getInstance().with(context)
                .load(templateBean.img)
                .setPlaceholderResId(R.drawable.icon_placeholder_white)
                .build()
                .into(roundedImageView)
            // This is true only when link is non-null and not blank; otherwise no click listener
            // is set on the image here.
            if (templateBean.link?.isBlank() == false) {
                roundedImageView.setOnClickListener {
                    AnalysisUtil.floorClickEvent(templateBean.template_name ?: "", "-更多")
                    RouterUtil.navigation(templateBean.link)
                }
            }
        }

        getRootView()?.findViewById<TextView>(R.id.tvMore)?.let {
            val link = templateBean.link
            if (link.isNullOrBlank()) {
                // INVISIBLE keeps the space of the "more" view reserved when the template has no
                // usable link.
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                it.setOnClickListener {
                    AnalysisUtil.floorClickEvent(templateBean.template_name ?: "", "-楼层图片")
                    RouterUtil.navigation(templateBean.link)
                }
            }
        }

        // Only whole rows of three goods are shown
        val maxCount = goodsBeans.size
        // Integer division rounds down to whole rows: 7 goods give 7 / 3 * 3 = 6, and 2 goods give
        // 0.
        val canCanGoodsBeans = maxCount / 3 * 3
        // Fewer than three goods return here. That skips the list, the item clicks and the
        // background color below, although the title, image and "more" link are already bound.
        if (canCanGoodsBeans <= 0) return
        val realGoodsBeans = goodsBeans.subList(0, canCanGoodsBeans)
        marketingRecommendAdapter = MarketingRecommendAdapter(realGoodsBeans)
        getRootView()?.findViewById<RecyclerView>(R.id.listOfGoods)?.let {
            it.setNestedScrollingEnabled(false)
            it.adapter = marketingRecommendAdapter
        }

        marketingRecommendAdapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                AnalysisUtil.floorClickEvent(templateBean.template_name ?: "", "-商品" + (position + 1))
                // Positions line up with goodsBeans because realGoodsBeans starts at index 0. The
                // analytics label uses position + 1, so the first item logs 1.
                val goodsBean = goodsBeans.getOrNull(position)
                goodsBean?.link?.let {
                    RouterUtil.navigation(it)
                }
            }
        })
        // This is the last step and runs only once goods are bound. It passes the template's
        // banner_back_color with "#F5F5F5" as the third argument.
        TextViewFontUtil.setViewBackgroundColor(
                getRootView(),
                templateBean.banner_back_color,
                "#F5F5F5"
        )

    }

    /**
     * The fixed key "category_5" identifies this section kind to the SectionHolder base.
     */
    override fun getType(): String {
        return "category_5"
    }
}
