package com.android.yunhu.health.user.module.home.view.section

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.bitmap.LoaderTarget
import com.android.solvovan.health.module.core.utils.AnalysisUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.BannerBean
import com.android.solvovan.health.lib.utils.DensityUtil
import com.android.yunhu.health.user.module.home.widget.FixedSpeedScroller
import com.android.yunhu.health.user.module.home.widget.YHCycleViewPagerAdapter
import java.util.Timer
import java.util.TimerTask

/**
 * 广告栏holder
 */
class StaticBannerHolder(
    context: Context,
    parent: ViewGroup
) : SectionHolder(context, parent) {

    var mData: MutableList<BannerBean>? = null
    var slideBarLayout: LinearLayout? = null
    var adBanner: ViewPager? = null

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    private val delayMillis = 5000L
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null

    var yhCycleViewPagerAdapter: YHCycleViewPagerAdapter<BannerBean>? = null

    override fun getLayoutId(): Int {
        return R.layout.home_static_banner_layout
    }

    override fun createView(): View? {
        super.createView()
        adBanner = rootView?.findViewById(R.id.adBanner)
        slideBarLayout = rootView?.findViewById(R.id.slideBarLayout)
        return rootView
    }

    fun setData(data: MutableList<BannerBean>?) {
        // A null or empty list is ignored entirely, so the previous banners and timer stay as they
        // were.
        if (data.isNullOrEmpty()) return
        this.mData = data
        refreshView()
    }

    private fun refreshView() {
        // The old timer would otherwise keep advancing the adapter that is about to be replaced.
        stopRolling() //先停止自动轮播

        if (null == mData) return

        yhCycleViewPagerAdapter = YHCycleViewPagerAdapter(
            context,
            mData as MutableList<BannerBean>,
            object : YHCycleViewPagerAdapter.ViewFactory<BannerBean> {
                override fun getView(bean: BannerBean): View {
                    return layoutInflater.inflate(R.layout.home_static_banner_item, null).apply {
                            //将每个item数据传入
                            initItemView(bean, this)
                        }
                }
            })

        adBanner?.adapter = yhCycleViewPagerAdapter
        // Runs after the adapter is assigned, because the initial dot state reads the adapter's
        // currentPosition.
        initSlideLayout(mData as MutableList<BannerBean>) //生成底下的小圆点

        yhCycleViewPagerAdapter?.setViewPagerWeakReference(adBanner)
        adBanner?.let { setScrollSpeed(it) }
    }

    private fun initItemView(bean: BannerBean?, itemView: View) {
        if (null == bean) return
        val imgBanner = itemView.findViewById<ImageView>(R.id.imgBanner)
        ImageLoader.getInstance()
            .with(context)
            .load(bean.img)
            .setPlaceholderResId(R.drawable.icon_placeholder_gray)
            .build()
            .intoTarget(object : LoaderTarget(imgBanner) {
                override fun loadFinish() {
                    bean.overlay_img?.apply {
                        if (!isNullOrEmpty())
                            ImageLoader.getInstance()
                                .with(context)
                                .load(bean.overlay_img)
                                .build()
                    }
                }
            })

        itemView.setOnClickListener {
            bean?.link?.let { RouterUtil.navigation(it) } //打开连接

            AnalysisUtil.bannerClickEvent(bean?.title ?: "", "-type:${bean?.type}")
        }
    }

    private fun setScrollSpeed(viewPager: ViewPager) {
        try {
            // ViewPager exposes no setter for its scroller, so the private mScroller field is
            // replaced by reflection; any failure is only logged and the default speed is kept.
            val mScroller = ViewPager::class.java.getDeclaredField("mScroller")
            mScroller.isAccessible = true
            val mCustomDurationScroller = FixedSpeedScroller(viewPager.context, LinearInterpolator())

            mScroller.set(viewPager, mCustomDurationScroller) //设置滑动速度
            // Each page change animates over 500 ms with a linear interpolator.
            mCustomDurationScroller.setmDuration(500) //切换速度

        } catch (t: Exception) {
            t.printStackTrace()
        }
    }

    private fun initSlideLayout(list: MutableList<BannerBean>) {
        slideBarLayout?.removeAllViews()
        pageChangeListener?.let { adBanner?.removeOnPageChangeListener(it) }
        pageChangeListener = null
        // A single banner gets no dots and no page listener.
        if (list.size <= 1) return
        // 添加底部的圆点
        val params = LinearLayout.LayoutParams(DensityUtil.dp2px(context, 10f), DensityUtil.dp2px(context, 2f))
        params.leftMargin = DensityUtil.dp2px(context, 3f)
        params.rightMargin = DensityUtil.dp2px(context, 3f)

        for ((index, bean) in list.withIndex()) {
            val imageView = ImageView(context)
            imageView.layoutParams = params
            imageView.setImageResource(R.drawable.selector_banner_side)
            // Only the dot whose index equals the adapter's current position starts enabled, which
            // the selector drawable shows as selected.
            imageView.isEnabled = (index == yhCycleViewPagerAdapter?.currentPosition) //设置选中
            imageView.scaleType = ImageView.ScaleType.FIT_XY
            slideBarLayout?.addView(imageView)
        }

        // Each call first clears the earlier dots and listener, so repeated setData calls replace
        // them.
        adBanner?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being
             *                             displayed. Page position+1 will be visible if
             *                             positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at
             *                             position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            /**
             * This method will be invoked when a new page becomes selected.
             * Animation is not necessarily complete.
             *
             * @param position Position index of the new selected page.
             */
            override fun onPageSelected(position: Int) {
                // Positions can run past the list size, so they are folded back, e.g. position 7
                // with 3 banners lights dot 1.
                val location = position % list.size
                slideBarLayout?.children?.forEachIndexed { index, child ->
                    child.isEnabled = location == index //设置选中
                }
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager.SCROLL_STATE_IDLE
             */
            override fun onPageScrollStateChanged(state: Int) {

            }

        }.also { pageChangeListener = it })
    }

    override fun starRolling() {
        // Zero or one banner never auto-scrolls.
        if (mData.isNullOrEmpty() || mData?.size == 1) return

        stopRolling()
        timer = Timer()
        // TimerTask runs on a background thread, so the page change is posted to the UI thread; a
        // context that is not an Activity throws and the exception is caught and logged.
        timerTask = object : TimerTask() {
            override fun run() {
                try {
                    (context as Activity).runOnUiThread {
                        yhCycleViewPagerAdapter?.apply {
                            // Advances one page every tick; it only falls back to 0 when the
                            // adapter's position is null.
                            currentPosition = yhCycleViewPagerAdapter?.currentPosition?.plus(1) ?: 0 //位置
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The first step waits a full 5 seconds, then repeats every 5 seconds.
        timer?.schedule(timerTask, delayMillis, delayMillis)
    }

    override fun stopRolling() {
        // When no timer was started there is nothing to cancel.
        if (timer == null && timerTask == null) return

        timer?.cancel()
        timer = null

        timerTask?.cancel()
        timerTask = null
    }

    override fun getType(): String {
        return "banner_2"
    }
}
