/*
 * Binds each banner entry to a row from home_marketing_anniversary_item by loading its img into
 * the imgBanner view, with a gray placeholder shown while the image loads.
 */
package com.android.yunhu.health.user.module.home.adapter

import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.BannerBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Package: com.android.yunhu.health.user.module.home.adapter
 * <p>
 * desc:店庆会adapter
 */
class MarketAnniversaryAdapter : BaseQuickAdapter<BannerBean, BaseViewHolder> {
    constructor(data: List<BannerBean>?) : super(R.layout.home_marketing_anniversary_item, data)

    override fun convert(helper: BaseViewHolder, item: BannerBean?) {
        // A null item skips the image load, so imgBanner keeps whatever it already held.
        item?.let {
            ImageLoader.getInstance().with(mContext)
                    .load(it.img)
                    .setPlaceholderResId(R.drawable.icon_placeholder_gray)
                    .build()
                    .into(helper.getView(R.id.imgBanner))
        }
    }
}
