/*
 * Shows a flash-sale section of the home page, keyed by the type "category_11". createView must
 * run first: it fills the view fields from rootView, and every later view access is null-safe, so
 * view updates made before it are skipped. setData shows the "more" link only when the template
 * has one. It feeds the countdown and status into YHSeckillView and builds a fresh goods adapter
 * on each call. Item clicks log an analytics event and open the item's link.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.utils.AnalysisUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.yunhu.health.user.module.home.adapter.MarketingSeckillGoodsAdapter
import com.android.solvovan.health.user.module.home.bean.GoodsBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.yunhu.health.user.module.home.widget.YHSeckillView

class MarketingSeckillHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {

    override fun getLayoutId(): Int {
        return R.layout.home_marketing_seckill_layout
    }

    var seckillView: YHSeckillView? = null
    var tvMore: TextView? = null
    var listOfSeckillGoods: RecyclerView? = null
    var seckillGoodsAdapter: MarketingSeckillGoodsAdapter? = null

    override fun createView(): View? {
        super.createView()
        seckillView = rootView?.findViewById(R.id.seckillView)
        tvMore = rootView?.findViewById(R.id.tvMore)
        listOfSeckillGoods = rootView?.findViewById(R.id.listOfSeckillGoods)
        return rootView
    }

    fun setData(
        templateBean: TemplateBean<Any>,
        goodsBeans: MutableList<GoodsBean>?
    ) {
        // A null or empty goods list returns before anything is touched, so the section keeps
        // whatever it showed before.
        if (goodsBeans.isNullOrEmpty()) {
            return
        }

        if (templateBean.link.isNullOrBlank()) {
            // INVISIBLE rather than GONE keeps the link's space, so the header layout does not
            // shift.
            tvMore?.visibility = View.INVISIBLE
        } else {
            tvMore?.visibility = View.VISIBLE
            tvMore?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    RouterUtil.navigation(templateBean.link)
                    AnalysisUtil.seckillClickEvent("限时秒杀", "-更多")
                }

            })
        }

        //限时秒杀
        seckillView?.setDeadCount(templateBean.count_down_time?.toLong()?.div(1000) ?: 0L)
        // A missing status falls back to 1. The countdown above is count_down_time divided by 1000
        // with integer truncation, so 90500 gives 90, and it is 0 when the field is absent.
        seckillView?.setStatus(templateBean.status ?: 1)
        // A new adapter is created on every call and captures this call's goodsBeans, which the
        // click handler below also reads.
        seckillGoodsAdapter = MarketingSeckillGoodsAdapter(goodsBeans)
        listOfSeckillGoods?.adapter = seckillGoodsAdapter
        listOfSeckillGoods?.isNestedScrollingEnabled = false

        // Positions are zero-based, so the analytics label uses position + 1. getOrNull ignores an
        // out-of-range position, and navigation only happens when the item has a link.
        seckillGoodsAdapter?.setOnItemClickListener { adapter, view, position ->
            AnalysisUtil.seckillClickEvent("限时秒杀", "-商品" + (position + 1))
            val goodsBean = goodsBeans.getOrNull(position)
            goodsBean?.link?.let {
                RouterUtil.navigation(it)
            }
        }

        TextViewFontUtil.setViewBackgroundColor(rootView, templateBean.banner_back_color, true)
    }

    override fun getType(): String {
        return "category_11"
    }
}
