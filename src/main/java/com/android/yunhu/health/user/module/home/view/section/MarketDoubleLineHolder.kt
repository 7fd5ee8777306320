/*
 * A configurable home-page section holder that shows a list of banners over a colored background.
 * Its layout id and type string come from the constructor. createView inflates through the
 * superclass and keeps the RecyclerView. setData then fills that list, routes taps to each
 * banner's link and paints the root view. If setData runs before createView, the list steps are
 * skipped and only the background is applied.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.yunhu.health.user.module.home.adapter.MarketAnniversaryAdapter
import com.android.solvovan.health.user.module.home.bean.BannerBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.lib.utils.DensityUtil

class MarketDoubleLineHolder(context: Context, parent: ViewGroup, private val layoutResId: Int, private val holderType: String) : SectionHolder(context, parent){

    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun getType(): String {
        return holderType
    }

    var listOfBanner : RecyclerView? = null

    override fun createView(): View? {
        val view = super.createView()
        listOfBanner = view?.findViewById(R.id.listOfBanner)

        return view
    }

    fun setData(listOfBanner: List<BannerBean>?,templateBean: TemplateBean<Any>){

        // A null or empty list returns before any work, so the old adapter and background stay in
        // place.
        if(listOfBanner.isNullOrEmpty()) return

        val adapter = MarketAnniversaryAdapter(listOfBanner)
        this.listOfBanner?.isNestedScrollingEnabled = false
        this.listOfBanner?.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.getOrNull(position)?.link?.let{
                RouterUtil.navigation(it)
            }
        }

        //画背景色
        try {

            // A null or empty template color falls back to light grey. A malformed string makes
            // parseColor throw, and the catch below leaves the background unchanged.
            val colorStr = if (templateBean.banner_back_color.isNullOrEmpty()) {
                "#F5F5F5"
            } else {
                templateBean.banner_back_color
            }
            val color = Color.parseColor(colorStr)

            //设置背景圆角
            if (holderType == "banner_14"){
                // The "banner_14" type gets a flat fill with square corners.
                getRootView()?.setBackgroundColor(color)
            }else{
                val gradientDrawable = GradientDrawable()
                gradientDrawable.setColor(color)
                val roundRadius: Float = DensityUtil.dp2px(context, 10F).toFloat()
                // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left,
                // so only the two bottom corners are rounded by 10dp.
                gradientDrawable.cornerRadii = floatArrayOf(0F, 0F, 0F, 0F, roundRadius, roundRadius, roundRadius, roundRadius)
                getRootView()?.background = gradientDrawable
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
