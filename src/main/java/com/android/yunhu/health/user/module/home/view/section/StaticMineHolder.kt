/*
 * Shows a two-tile home section, the hospital tile and the doctor tile, built from the first two
 * banner entries. Each tile gets an image, a title, a subtitle, text colours and a click handler
 * that requires login before routing. createView must run before setData or setSubTitle, because
 * every lookup goes through rootView. setData records each tile's subtitle_type in leftType and
 * rightType. setSubTitle then replaces a tile's subtitle only while that type is 1.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.utils.AnalysisUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.BannerBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean

class StaticMineHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {

    /**
     * Starts at 1, so setSubTitle may overwrite both subtitles until setData reports another type.
     */
    var leftType = 1
    var rightType = 1


    override fun getLayoutId(): Int {
        return R.layout.home_static_mine_layout
    }


    var btnMyHospital: RelativeLayout? = null
    var btnMyDoctor: RelativeLayout? = null

    /**
     * super.createView() must build rootView first; the two tile containers are then cached so
     * setData can attach click listeners to them.
     */
    override fun createView(): View? {
        super.createView()
        btnMyHospital = rootView?.findViewById(R.id.btnMyHospital)
        btnMyDoctor = rootView?.findViewById(R.id.btnMyDoctor)
        return rootView
    }


    fun setData(templateBean: TemplateBean<Any>?, bannerBeans: List<BannerBean>?) {
        // A null or empty list changes nothing, including the stored subtitle types.
        if (bannerBeans == null || bannerBeans.isEmpty()) {
            return
        }
        // getOrNull means a one-element list fills only the hospital tile, and the doctor tile
        // keeps whatever it showed before.
        bannerBeans.getOrNull(0)?.let {
            rootView?.findViewById<ImageView>(R.id.imgMyHospital)?.let { imageView ->
                ImageLoader.getInstance().with(imageView.context).load(it.img).setPlaceholderResId(R.drawable.icon_placeholder_gray).build().into(imageView)
            }
            rootView?.findViewById<TextView>(R.id.tvMyHospitalTitle)?.let { textView ->
                textView.text = it.title
                TextViewFontUtil.setViewFontColor(textView, it.describe_color, "#333333")
            }
            // The listener captures this banner. When the user is logged out, a click opens login
            // instead. When logged in, the click event is logged even if link is null.
            btnMyHospital?.setOnClickListener { _ ->
                if (checkLogin()) {
                    it.link?.let { link -> RouterUtil.navigation(link) }
                    AnalysisUtil.hospitalClickEvent("", "")
                }
            }
            rootView?.findViewById<TextView>(R.id.tvMyHospitalSub)?.let { textView ->
                textView.text = it.subtitle
                TextViewFontUtil.setViewFontColor(textView, it.subtitle_color, "#333333")
            }
            // A null subtitle_type counts as 1. For example, subtitle_type 2 stops setSubTitle
            // from replacing the hospital subtitle set here.
            leftType = it.subtitle_type ?: 1
        }

        bannerBeans.getOrNull(1)?.let {
            rootView?.findViewById<ImageView>(R.id.imgMyDoctor)?.let { imageView ->
                ImageLoader.getInstance().with(imageView.context).load(it.img).setPlaceholderResId(R.drawable.icon_placeholder_gray).build().into(imageView)
            }
            rootView?.findViewById<TextView>(R.id.tvMyDoctorTitle)?.let { textView ->
                textView.text = it.title
                TextViewFontUtil.setViewFontColor(textView, it.describe_color, "#666666")
            }
            btnMyDoctor?.setOnClickListener { _ ->
                if (checkLogin()) {
                    it.link?.let { link -> RouterUtil.navigation(link) }
                    AnalysisUtil.doctorClickEvent("", "")
                }
            }
            rootView?.findViewById<TextView>(R.id.tvMyDoctorSub)?.let { textView ->
                textView.text = it.subtitle
                TextViewFontUtil.setViewFontColor(textView, it.subtitle_color, "#666666")
            }
            rightType = it.subtitle_type ?: 1
        }
    }


    /**
     * Fills in subtitles from a separate source. With leftType 1 and rightType 2, only
     * tvMyHospitalSub becomes subtitle1, and subtitle2 is ignored.
     */
    fun setSubTitle(subtitle1: String?, subtitle2: String?) {
        if (leftType == 1) {
            rootView?.findViewById<TextView>(R.id.tvMyHospitalSub)?.let { textView ->
                textView.text = subtitle1
            }
        }
        if (rightType == 1) {
            rootView?.findViewById<TextView>(R.id.tvMyDoctorSub)?.let { textView ->
                textView.text = subtitle2
            }
        }
    }


    /**
     * Returns false after routing to the login page, so callers skip navigation and tracking.
     */
    private fun checkLogin(): Boolean {
        if (!AppServiceManager.getInstance().userService.isLogin()) {
            RouterUtil.navigation("/login/main")
            return false
        }
        return true
    }


    /**
     * Matches the STATIC_MINE key, tying this holder to that template type.
     */
    override fun getType(): String {
        return TemplateConstants.STATIC_MINE
    }

}
