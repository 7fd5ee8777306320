/*
 * Shows up to three banner images side by side as marketing entries. When tapped, each one opens
 * its banner's link and records an ad click. createView caches the three image views from the
 * inflated layout. setData maps banners to them by list position: index 0 goes to the left image,
 * 1 to the center and 2 to the right. setData relies on createView having filled the image fields
 * first.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.utils.AnalysisUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.widget.RoundAngleImageView
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.BannerBean

class MarketingEntryHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {
    override fun getLayoutId(): Int = R.layout.home_marketing_entry_layout

    /**
     * These fields stay null until createView runs or a setter supplies a view.
     */
    private var imgLeftEntry: RoundAngleImageView? = null
    private var imgCenterEntry: RoundAngleImageView? = null
    private var imgRightEntry: RoundAngleImageView? = null
    fun getImgLeftEntry(): RoundAngleImageView? {
        return imgLeftEntry
    }

    fun setImgLeftEntry(imgLeftEntry: RoundAngleImageView?) {
        this.imgLeftEntry = imgLeftEntry
    }

    fun getImgCenterEntry(): RoundAngleImageView? {
        return imgCenterEntry
    }

    fun setImgCenterEntry(imgCenterEntry: RoundAngleImageView?) {
        this.imgCenterEntry = imgCenterEntry
    }

    fun getImgRightEntry(): RoundAngleImageView? {
        return imgRightEntry
    }

    fun setImgRightEntry(imgRightEntry: RoundAngleImageView?) {
        this.imgRightEntry = imgRightEntry
    }

    override fun createView(): View? {
        super.createView()
        val rootView = getRootView()
        imgLeftEntry = rootView?.findViewById(R.id.imgLeftEntry)
        imgCenterEntry = rootView?.findViewById(R.id.imgCenterEntry)
        imgRightEntry = rootView?.findViewById(R.id.imgRightEntry)
        return getRootView()
    }

    fun setData(bannerBeans: List<BannerBean>?) {
        // Null or empty input returns early. A shorter list, such as two banners, fills only the
        // left and center slots and leaves the right one as it was. Banners past the third are
        // ignored.
        if (bannerBeans.isNullOrEmpty()) return
        val bannerBean1 = bannerBeans.getOrNull(0)
        if (bannerBean1 != null) {
            // The white placeholder resource is set before build, so the slot shows something
            // while the banner image loads.
            ImageLoader.getInstance().with(context).load(bannerBean1.img)
                .setPlaceholderResId(R.drawable.icon_placeholder_white).build()
                .into(imgLeftEntry)
            // The ad click is logged even when link is null. The title becomes an empty string
            // when it is null, and the type is appended after "-type:", so a banner with type 3
            // logs "-type:3".
            imgLeftEntry?.setOnClickListener {
                bannerBean1.link?.let { it1 -> RouterUtil.navigation(it1) }
                AnalysisUtil.adClickEvent(bannerBean1.title ?: "", "-type:" + bannerBean1.type)
            }

        }
        // The center slot follows the same steps as the left one, using the second banner.
        val bannerBean2 = bannerBeans.getOrNull(1)
        if (bannerBean2 != null) {
            ImageLoader.getInstance().with(context).load(bannerBean2.img)
                .setPlaceholderResId(R.drawable.icon_placeholder_white).build()
                .into(imgCenterEntry)
            imgCenterEntry?.setOnClickListener {
                bannerBean2.link?.let { it1 -> RouterUtil.navigation(it1) }
                AnalysisUtil.adClickEvent(bannerBean2.title ?: "", "-type:" + bannerBean2.type)

            }
        }

        // The right slot follows the same steps, using the third banner.
        val bannerBean3 = bannerBeans.getOrNull(2)
        if (bannerBean3 != null) {
            ImageLoader.getInstance().with(context).load(bannerBean3.img)
                .setPlaceholderResId(R.drawable.icon_placeholder_white).build()
                .into(imgRightEntry)
            imgRightEntry?.setOnClickListener {
                bannerBean3.link?.let { it1 -> RouterUtil.navigation(it1) }
                AnalysisUtil.adClickEvent(bannerBean3.title ?: "", "-type:" + bannerBean3.type)

            }
        }
    }

    /**
     * The fixed key "banner_8" identifies this section kind to the SectionHolder base.
     */
    override fun getType(): String {
        return "banner_8"
    }
}
