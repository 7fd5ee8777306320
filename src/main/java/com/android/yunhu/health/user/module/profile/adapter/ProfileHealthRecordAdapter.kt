/*
 * Binds health-record category entries, each row showing the item's title and loading its img into
 * the icon view through the shared ImageLoader.
 */
package com.android.yunhu.health.user.module.profile.adapter

import android.widget.ImageView
import android.widget.TextView
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.profile.R
import com.android.solvovan.health.user.module.profile.bean.ProfileInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ProfileHealthRecordAdapter(data: List<ProfileInfoBean.SimpleBean>?) :
    BaseQuickAdapter<ProfileInfoBean.SimpleBean, BaseViewHolder>(R.layout.profile_category_item, data) {

    override fun convert(helper: BaseViewHolder, item: ProfileInfoBean.SimpleBean?) {
        // A null item leaves the title null and passes a null img to the loader.
        helper.getView<TextView>(R.id.tvTitle)?.text = item?.title
        ImageLoader.getInstance().with(mContext)
            .load(item?.img)
            .build()
            .into(helper.getView<ImageView>(R.id.imgIcon))
    }
}
