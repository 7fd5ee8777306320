/*
 * Binds fixed category entries to home_category_item rows, showing each title in its
 * describe_color and loading its icon with a circular placeholder.
 */
package com.android.yunhu.health.user.module.home.adapter

import android.widget.TextView
import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.CategoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Package: com.android.yunhu.health.user.module.home.adapter
 * <p>
 * desc:固定分类
 */
class StaticCategoryAdapter : BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    constructor(data: List<CategoryBean>?) : super(R.layout.home_category_item, data)

    override fun convert(helper: BaseViewHolder, item: CategoryBean?) {
        // A null item binds nothing, so the recycled row keeps its previous title and icon.
        item?.let {
            //分类名称
            helper.getView<TextView>(R.id.tvCategory)?.let { textView ->
                textView.text = it.title
                // describe_color and the literal #333333 are both handed to setViewFontColor,
                // which decides the final text color.
                TextViewFontUtil.setViewFontColor(textView, it.describe_color, "#333333")
            }

            //分类图标
            ImageLoader.getInstance().with(mContext)
                    .load(it.img)
                    .setPlaceholderResId(R.drawable.icon_placeholder_circle)
                    .build()
                    .into(helper.getView(R.id.imgCategory))
        }
    }
}
