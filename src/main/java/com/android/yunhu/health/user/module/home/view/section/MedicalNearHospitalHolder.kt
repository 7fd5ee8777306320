/*
 * Shows nearby hospitals as a cycling, swipeable pager with one small indicator bar per hospital,
 * inside a home section whose type string is "category_10". createView must run first: it inflates
 * the layout and finds the pager and the indicator container, and later lookups quietly do nothing
 * while rootView is null. setData stores the section template and the hospital list, then
 * refreshView sets up the "more" link and builds a new adapter. The adapter's factory fills each
 * page through initItemView, and initSlideLayout then rebuilds the indicator bars. The stored
 * data, the adapter and the last page listener carry over between refreshes.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.HospitalBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.lib.utils.DensityUtil
import com.android.yunhu.health.user.module.home.widget.YHCycleViewPagerAdapter

class MedicalNearHospitalHolder(context: Context, parent: ViewGroup) : SectionHolder(context, parent) {

    var hospitalBanner: ViewPager? = null
    var slideBarLayout: LinearLayout? = null
    var mHospitalBeans: TemplateBean<Any>? = null
    var mData: List<HospitalBean>? = null
    var yhCycleViewPagerAdapter: YHCycleViewPagerAdapter<HospitalBean>? = null
    /**
     * Kept so the next initSlideLayout call can remove this listener before adding a new one;
     * otherwise listeners would pile up, one per refresh.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    override fun getType(): String {
        return "category_10"
    }

    override fun getLayoutId(): Int {
        return R.layout.home_medical_near_hospital_layout
    }

    override fun createView(): View? {
        // The base call inflates the layout into rootView, and the lookups below read from it.
        super.createView()
        hospitalBanner = rootView?.findViewById(R.id.hospitalBanner)
        slideBarLayout = rootView?.findViewById(R.id.slideBarLayout)
        return rootView
    }

    fun setData(hospitalBeans: TemplateBean<Any>?, nearHospitalBeans: List<HospitalBean>?) {
        // The call is ignored unless there is a template and at least one hospital, so a null or
        // empty update leaves the current pages on screen.
        if (hospitalBeans != null && !nearHospitalBeans.isNullOrEmpty()) {
            mHospitalBeans = hospitalBeans
            mData = nearHospitalBeans
            refreshView()
        }
    }

    private fun refreshView() {
        if (mData != null) {
            // The "more" view is shown only when the template has a non-blank link; otherwise
            // INVISIBLE hides it but keeps its space in the layout.
            if (mHospitalBeans?.link.isNullOrBlank().not()) {
                rootView?.findViewById<TextView>(R.id.tvMore)?.visibility = View.VISIBLE
                rootView?.findViewById<TextView>(R.id.tvMore)?.setOnClickListener {
                    mHospitalBeans?.link?.let { link ->
                        RouterUtil.navigation(link)
                    }
                }
            } else {
                rootView?.findViewById<TextView>(R.id.tvMore)?.visibility = View.INVISIBLE
            }

            // A new adapter is built on every refresh, and its factory inflates and fills one item
            // view per hospital when the adapter asks for it.
            yhCycleViewPagerAdapter = YHCycleViewPagerAdapter(context, mData, object : YHCycleViewPagerAdapter.ViewFactory<HospitalBean> {
                override fun getView(data: HospitalBean?): View? {
                    // Inflating with a null parent attaches the item to nothing, so the pager
                    // decides how it is placed.
                    @SuppressLint("InflateParams") val itemView = layoutInflater.inflate(R.layout.home_medical_near_hospital_item, null)
                    initItemView(data, itemView)
                    return itemView
                }
            })
            hospitalBanner?.adapter = yhCycleViewPagerAdapter
            // mData was checked non-null just above and is not reassigned in between, so the !!
            // holds here.
            initSlideLayout(mData!!)
            yhCycleViewPagerAdapter?.setViewPagerWeakReference(hospitalBanner)
        }
        TextViewFontUtil.setViewBackgroundColor(rootView, mHospitalBeans?.banner_back_color, "#F5F5F5")
    }

    private fun initItemView(data: HospitalBean?, itemView: View) {
        itemView.findViewById<TextView>(R.id.tvHospitalDistant)?.let {
            // A missing distance hides the label but keeps its space.
            val nearHospitalDistant = data?.distance
            if (nearHospitalDistant == null) {
                it.visibility = View.INVISIBLE
            } else {
                it.visibility = View.VISIBLE
                // Worked cases: 50 gives "<100m", 456.7 is truncated by toInt to "456m", and 2340
                // gives "2.3km".
                it.text = when {
                    nearHospitalDistant < 100 -> "<100m"
                    nearHospitalDistant < 1000 -> "${nearHospitalDistant.toInt()}m"
                    else -> String.format("%.1fkm", nearHospitalDistant / 1000)
                }
            }
        }
        itemView.findViewById<TextView>(R.id.tvHospitalName)?.let {
            it.text = data?.name
        }
        itemView.findViewById<TextView>(R.id.tvHospitalInfo)?.let {
            // The business hours are inserted into the localized format string.
            it.text = String.format(context.getString(R.string.home_business_time_format), data?.business_hours)
        }
        itemView.findViewById<ImageView>(R.id.imgHospital)?.let {
            ImageLoader.getInstance().with(context).load(data?.image).setPlaceholderResId(R.drawable.icon_near_hospital_placeholder).build().into(it)
        }
        // Navigation happens only if this hospital has a link.
        itemView.setOnClickListener(HospitalItemClickListener(data))
    }

    private fun initSlideLayout(hospitals: List<HospitalBean>) {
        // Indicator bars are built only for two or more hospitals, and a single hospital hides the
        // container entirely.
        if (hospitals.size > 1) {
            val height = DensityUtil.dp2px(context, 2.0f)
            val width = DensityUtil.dp2px(context, 10.0f)
            // One LayoutParams object, 10dp wide and 2dp tall with 3dp on each side, is shared by
            // every bar.
            val layoutParams = LinearLayout.LayoutParams(width, height)
            layoutParams.leftMargin = DensityUtil.dp2px(context, 3.0f)
            layoutParams.rightMargin = DensityUtil.dp2px(context, 3.0f)
            // Clearing the old bars and the old listener keeps the bar count equal to the new list
            // and leaves one listener updating them.
            slideBarLayout?.removeAllViews()
            pageChangeListener?.let { hospitalBanner?.removeOnPageChangeListener(it) }
            hospitals.forEachIndexed { index, hospitalBean ->
                val slideBar = ImageView(context)
                slideBar.layoutParams = layoutParams
                slideBar.setImageResource(R.drawable.selector_orange_banner_side)
                // At first, only the bar matching the adapter's current position is enabled.
                slideBar.isEnabled = index == yhCycleViewPagerAdapter?.currentPosition
                slideBarLayout?.addView(slideBar)
            }
            hospitalBanner?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageSelected(position: Int) {
                    // The pager cycles, so map the page back to its item index
                    val index = position % hospitals.size
                    // For example, with 3 hospitals page 7 gives index 1, so bar 1 is enabled and
                    // the rest are disabled.
                    slideBarLayout?.children?.forEachIndexed { i, view ->
                        view.isEnabled = index == i
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            }.also { pageChangeListener = it })
        } else {
            slideBarLayout?.visibility = View.GONE
        }
    }
}
