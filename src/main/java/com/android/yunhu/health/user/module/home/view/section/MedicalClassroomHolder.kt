/*
 * Shows a rotating banner of article titles plus a "more" link, keyed by the type "category_9".
 * createView fills the view fields from rootView and must run first. setupMarqueeView replaces the
 * banner contents, while starRolling and stopRolling let the caller pause and resume the rotation.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.ArticleBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.superluo.textbannerlibrary.ITextBannerItemClickListener
import com.superluo.textbannerlibrary.TextBannerView

class MedicalClassroomHolder(context: Context, parent: ViewGroup) :
    SectionHolder(context, parent) {

    override fun getLayoutId(): Int {
        return R.layout.home_medical_health_classroom_layout
    }

    var marqueeView: TextBannerView? = null
    var tvMore: TextView? = null
    override fun createView(): View? {
        super.createView()
        marqueeView = rootView?.findViewById(R.id.marqueeView)
        tvMore = rootView?.findViewById(R.id.tvMore)
        return rootView
    }

    override fun starRolling() {
        marqueeView?.startViewAnimator()
    }

    override fun stopRolling() {
        marqueeView?.stopViewAnimator()
    }

    /**
     * 设置文章标题轮播
     */
    fun setupMarqueeView(it: List<ArticleBean>?) {
        // Rotation is stopped before the titles are swapped and restarted afterwards, so it
        // resumes over the new list.
        marqueeView?.stopViewAnimator()
        // Titles keep the input order, so a banner position is also the index of its article in
        // the input list.
        val list = it?.map { bean -> bean.title }
        marqueeView?.setDatas(list)
        marqueeView?.setItemOnClickListener(object : ITextBannerItemClickListener {
            override fun onItemClick(data: String?, position: Int) {
                // The detail address is PAGER_DETAIL followed by the id of the article at the
                // clicked banner position.
                RouterUtil.navigation(H5UrlConstant.PAGER_DETAIL + it?.get(position)?.id)
            }

        })
        marqueeView?.startViewAnimator()
    }

    fun setData(templateBean: TemplateBean<Any>) {
        // Unlike the other holders, tvMore is never hidden here. A click with no template link
        // simply does nothing.
        tvMore?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                templateBean.link?.let { RouterUtil.navigation(it) }
            }

        })
    }

    override fun getType(): String {
        return "category_9"
    }
}
