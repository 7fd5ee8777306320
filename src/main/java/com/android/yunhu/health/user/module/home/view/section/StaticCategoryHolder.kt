/*
 * Fills a RecyclerView section with category entries. createView must run before setData, or the
 * list view is still null and no adapter gets attached. Tapping an item opens its link through the
 * router and logs a click event.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.solvovan.health.module.core.utils.AnalysisUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.yunhu.health.user.module.home.adapter.StaticCategoryAdapter
import com.android.solvovan.health.user.module.home.bean.CategoryBean

/**
 * 分类引导holder
 */
class StaticCategoryHolder(
    context: Context,
    parent: ViewGroup
) : SectionHolder(context, parent) {

    var listOfCategory: RecyclerView? = null

    override fun getLayoutId(): Int {
        return R.layout.home_static_category_layout
    }

    override fun createView(): View? {
        super.createView()
        listOfCategory = rootView?.findViewById(R.id.listOfCategory)
        return rootView
    }

    /**
     * Each call builds a fresh adapter over the given list and replaces any earlier one, so the
     * click listener always reads the latest list.
     */
    fun setData(categoryBeans: MutableList<CategoryBean>?) {
        val staticCategoryAdapter = StaticCategoryAdapter(categoryBeans)
        listOfCategory?.adapter = staticCategoryAdapter

        staticCategoryAdapter.setOnItemClickListener { adapter, view, position ->
            categoryBeans?.getOrNull(position)?.let { bean ->
                bean.link?.let { RouterUtil.navigation(it) } //打开连接
            }

            // The click is logged with the item's title, or an empty string when the title is
            // null, even when the item has no link.
            categoryBeans?.let { AnalysisUtil.categoryClickEvent(it[position].title ?: "", "") }
        }
    }

    override fun getType(): String {
        return "category_1196446704400859229"
    }
}
