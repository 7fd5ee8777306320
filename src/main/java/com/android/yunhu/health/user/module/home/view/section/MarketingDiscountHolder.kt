/*
 * Binds a home-page section that shows a template's title, subtitle, an optional "more" link and a
 * list of discounted goods. createView inflates the layout through the base class and caches four
 * child views. setData then fills those views from a TemplateBean and a goods list, so createView
 * must run first; otherwise every ?. call in setData does nothing. Taps on "more" and on goods
 * items both go through RouterUtil.navigation.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.yunhu.health.user.module.home.adapter.MarketingDiscountGoodsAdapter
import com.android.solvovan.health.user.module.home.bean.GoodsBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean

class MarketingDiscountHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {
    override fun getLayoutId(): Int = R.layout.home_marketing_discount_layout

    /**
     * Filled by createView from the inflated root. The setters below can replace these references,
     * and setData writes to whatever is stored here.
     */
    private var tvMore: TextView? = null
    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var listOfDiscountGoods: RecyclerView? = null
    fun getTvMore(): TextView? {
        return tvMore
    }

    fun setTvMore(tvMore: TextView?) {
        this.tvMore = tvMore
    }

    fun getTvTitle(): TextView? {
        return tvTitle
    }

    fun setTvTitle(tvTitle: TextView?) {
        this.tvTitle = tvTitle
    }

    fun getTvSubTitle(): TextView? {
        return tvSubTitle
    }

    fun setTvSubTitle(tvSubTitle: TextView?) {
        this.tvSubTitle = tvSubTitle
    }

    fun getListOfDiscountGoods(): RecyclerView? {
        return listOfDiscountGoods
    }

    fun setListOfDiscountGoods(listOfDiscountGoods: RecyclerView?) {
        this.listOfDiscountGoods = listOfDiscountGoods
    }

    override fun createView(): View? {
        super.createView()
        val rootView = getRootView()
        tvMore = rootView?.findViewById(R.id.tvMore)
        tvTitle = rootView?.findViewById(R.id.tvTitle)
        tvSubTitle = rootView?.findViewById(R.id.tvSubTitle)
        listOfDiscountGoods = rootView?.findViewById(R.id.listOfDiscountGoods)
        return getRootView()
    }

    fun setData(templateBean: TemplateBean<Any>, goodsBeans: List<GoodsBean>?) {
        // A null or empty list returns before anything is touched, so the views keep whatever an
        // earlier call or the layout gave them.
        if (goodsBeans.isNullOrEmpty()) return

        val link = templateBean.link
        if (link.isNullOrBlank()) {
            // INVISIBLE rather than GONE keeps the space of the "more" view reserved when the
            // template has no usable link.
            tvMore?.visibility = View.INVISIBLE
        } else {
            tvMore?.visibility = View.VISIBLE
            tvMore?.setOnClickListener {
                RouterUtil.navigation(templateBean.link)
            }
        }

        tvTitle?.text = templateBean.template_name
        tvSubTitle?.text = templateBean.subtitle
        // A new adapter is built on every call and replaces any list bound before.
        val marketingDiscountGoodsAdapter = MarketingDiscountGoodsAdapter(goodsBeans)
        listOfDiscountGoods?.adapter = marketingDiscountGoodsAdapter
        listOfDiscountGoods?.setNestedScrollingEnabled(false)
        // position indexes goodsBeans, the same list the adapter holds. Thanks to getOrNull and
        // the null check on link, an out-of-range or link-less item does nothing.
        marketingDiscountGoodsAdapter.setOnItemClickListener { adapter, view, position ->
            goodsBeans.getOrNull(position)?.link?.let {
                RouterUtil.navigation(it)
            }
        }

        TextViewFontUtil.setViewBackgroundColor(
                getRootView(),
                templateBean.banner_back_color,
                true
        )

    }

    /**
     * The fixed key "category_8" identifies this section kind to the SectionHolder base.
     */
    override fun getType(): String {
        return "category_8"
    }
}
