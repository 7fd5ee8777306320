/*
 * Shows a category strip above a list of shops, keyed by the type "category_4". setData looks each
 * view up from rootView on every call instead of caching it. It sizes category items to the screen
 * width less 24 dp and fills the shop list with the first category's shops. Tapping a category
 * swaps the shop list's data and records the selected position. Shop clicks read from the
 * adapter's current data, so they always follow the category on screen.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.yunhu.health.user.module.home.adapter.MedicalFloorAdapter
import com.android.yunhu.health.user.module.home.adapter.MedicalFloorCategoryAdapter
import com.android.solvovan.health.user.module.home.bean.MedicalCategoryBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.lib.utils.DensityUtil

class MedicalFloorHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {
    override fun getLayoutId(): Int {
        return R.layout.home_medical_hospital_recommend_layout
    }

    var categoryAdapter: MedicalFloorCategoryAdapter? = null
    var medicalFloorAdapter: MedicalFloorAdapter? = null

    fun setData(
        templateBean: TemplateBean<Any>,
        medicalCategoryBeans: MutableList<MedicalCategoryBean>?
    ) {
        // A null or empty category list returns early, leaving the previous contents in place.
        if (medicalCategoryBeans.isNullOrEmpty()) {
            return
        }

        rootView?.findViewById<TextView>(R.id.tvMore)?.apply {
            // A blank link hides tvMore but keeps its space. Otherwise tvMore is shown and
            // navigates to the template link.
            if (templateBean.link.isNullOrBlank()) {
                visibility = View.INVISIBLE
            } else {
                this.visibility = View.VISIBLE
                this.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        RouterUtil.navigation(templateBean.link)
                    }

                })
            }
        }

        rootView?.findViewById<TextView>(R.id.tvTitle)?.text = templateBean.template_name

        rootView?.findViewById<RecyclerView>(R.id.listOfHospitalCategory)?.run {
            categoryAdapter = MedicalFloorCategoryAdapter(medicalCategoryBeans)
            // For example, a 1080 px screen with dp2px returning 72 gives items a target width of
            // 1008.
            categoryAdapter?.setTargetViewWidth(ScreenUtil.getScreenWidth(this@MedicalFloorHolder.context) - DensityUtil.dp2px(this@MedicalFloorHolder.context,24f))
            adapter = categoryAdapter
        }

        // The listener reads medicalFloorAdapter only when a click happens, so it works even
        // though that adapter is assigned further down. A category with null shops passes null to
        // setNewData.
        categoryAdapter?.setOnItemClickListener { adapter, view, position ->
            val listOfShop = categoryAdapter?.data?.getOrNull(position)?.shops
            medicalFloorAdapter?.setNewData(listOfShop)
            categoryAdapter?.selectPos = position
        }

        rootView?.findViewById<RecyclerView>(R.id.listOfHospital)?.run {
            // The initial shop list is the first category's shops, or an empty list when they are
            // null. This matches the default selection.
            val listOfShop = medicalCategoryBeans.getOrNull(0)?.shops ?: mutableListOf()
            medicalFloorAdapter = MedicalFloorAdapter(listOfShop)
            adapter = medicalFloorAdapter
            isNestedScrollingEnabled = false
        }

        // The shop is read from the adapter's live data rather than the original list, so after a
        // category switch the position maps to the shop currently shown.
        medicalFloorAdapter?.setOnItemClickListener { adapter, view, position ->
            val hospitalBean = medicalFloorAdapter?.data?.getOrNull(position)

            hospitalBean?.link?.let {
                RouterUtil.navigation(it)
            }
        }
        TextViewFontUtil.setViewBackgroundColor(rootView, templateBean.banner_back_color, true)
    }

    override fun getType(): String {
        return "category_4"
    }
}
