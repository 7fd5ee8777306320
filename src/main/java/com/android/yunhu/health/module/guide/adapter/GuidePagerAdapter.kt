/*
 * Shows a fixed list of already inflated Views as ViewPager pages in list order, and each View
 * also serves as its page's key object, which is why isViewFromObject compares by identity.
 */
package com.android.yunhu.health.module.guide.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * 引导页 ViewPager 的适配器：每页是一个已填充好的 View，按列表顺序显示。
 */
class GuidePagerAdapter(private val viewList: ArrayList<View>) : PagerAdapter() {

    override fun getCount(): Int = viewList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = viewList[position]
        container.addView(view)
        return view
    }

    /**
     * Removing the View lets the same instance be added again later, since addView rejects a View
     * that still has a parent.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
