/*
 * Shows a home-page section of marketing banners in a looping ViewPager, with a row of indicator
 * bars under it, and advances the pages on a timer. setData stores the list and template and
 * rebuilds everything through refreshView. refreshView builds a YHCycleViewPagerAdapter whose
 * factory fills each page through initItemView, then rebuilds the indicators and applies the
 * variant's background. starRolling and stopRolling start and cancel a Timer that posts a page
 * advance to the UI thread every delayMillis, and they also start and end the shared
 * mCurrentAnimator. createView has to run before setData, because the pager and indicator layout
 * are looked up there.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.animation.Animator
import android.animation.AnimatorInflater
import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.viewpager.widget.ViewPager
import com.android.solvovan.health.lib.utils.TextViewFontUtil
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.android.solvovan.health.module.core.bitmap.LoaderTarget
import com.android.solvovan.health.module.core.utils.AnalysisUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.user.module.home.R
import com.android.solvovan.health.user.module.home.bean.BannerBean
import com.android.solvovan.health.user.module.home.bean.TemplateBean
import com.android.solvovan.health.lib.utils.DensityUtil
import com.android.yunhu.health.user.module.home.widget.FixedSpeedScroller
import com.android.yunhu.health.user.module.home.widget.YHCycleViewPagerAdapter
import java.lang.reflect.Field
import java.util.Timer
import java.util.TimerTask

/**
 * holderType picks the variant. "banner_7" (the default) loads the template's background image and
 * can show the overlay image. "banner_16" uses the tall item layout and the template's background
 * color.
 */
class MarketingActivityHolder @JvmOverloads constructor(context: Context, parent: ViewGroup, private val layoutResId: Int = com.android.yunhu.health.user.module.home.R.layout.home_marketing_activity_layout,
                                                        private val holderType: String = "banner_7"):SectionHolder(context, parent) {
    private var giftBanner: ViewPager? = null
    private var slideBarLayout: LinearLayout? = null

    /**
     * Holds only the most recently created animator. Each finished overlay load replaces it, so
     * starRolling and stopRolling act on that last one only.
     */
    private var mCurrentAnimator: Animator? = null



    private var mData: List<BannerBean>? = null
    private var mTemplateBean:TemplateBean<Any>? = null;

    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    internal var yhCycleViewPagerAdapter: YHCycleViewPagerAdapter<BannerBean>? = null
    /**
     * Used both as the first delay and as the period of the auto-scroll timer.
     */
    private val delayMillis = 5000L;



    override fun getLayoutId(): Int {
        return layoutResId
    }

    override fun getType(): String {
        return holderType
    }

    override fun createView(): View? {
        super.createView()
        giftBanner = rootView?.findViewById(R.id.giftBanner)
        slideBarLayout = rootView?.findViewById(R.id.slideBarLayout)
        return rootView
    }

    /**
     * A null or empty list returns early, so the previous data and pages stay on screen.
     */
    fun setData(data: List<BannerBean>?, templateBean:TemplateBean<Any>) {
        if (data == null || data.isEmpty()) {
            return
        }
        mData = data
        mTemplateBean = templateBean
        refreshView()
    }

    /**
     * Stops the timer first so the old task cannot advance an adapter that is being replaced.
     * Rolling is not restarted here; starRolling has to be called again afterwards.
     */
    private fun refreshView() {
        stopRolling()
        mData?.let {
            yhCycleViewPagerAdapter = YHCycleViewPagerAdapter(
                context, it,
                object : YHCycleViewPagerAdapter.ViewFactory<BannerBean> {
                    override fun getView(it: BannerBean): View {
                        val itemView = layoutInflater.inflate(if (holderType == "banner_16") R.layout.home_marketing_activity_tall_item else R.layout.home_marketing_activity_item, null)
                        initItemView(it, itemView)
                        return itemView
                    }
                })

            giftBanner?.adapter = yhCycleViewPagerAdapter
            // Runs after the new adapter is assigned, so the current-position check inside
            // initSlideLayout reads the new adapter.
            initSlideLayout(it)
            yhCycleViewPagerAdapter?.setViewPagerWeakReference(giftBanner)
            giftBanner?.let { pager -> setScrollSpeed(pager) }
        }

        // Only the banner_7 variant loads a background image, and only when banner_back_img is
        // non-empty.
        if (holderType == "banner_7"){
            if (null != mTemplateBean?.banner_back_img && !mTemplateBean?.banner_back_img.isNullOrEmpty()){
                ImageLoader.getInstance().with(context).load(mTemplateBean?.banner_back_img).build().into(rootView?.findViewById(R.id.imgSectionBg));
            }
        }

        if (holderType == "banner_16"){
            TextViewFontUtil.setViewBackgroundColor(rootView,mTemplateBean?.banner_back_color,"#F5F5F5");
        }
    }

    // Swaps the ViewPager's private scroller for one with a fixed page transition duration
    private fun setScrollSpeed(viewPager: ViewPager){
        try {
            val viewpager = ViewPager::class.java
            val scroller:Field  = viewpager.getDeclaredField("mScroller");
            scroller.setAccessible(true);

            val scroller1 = FixedSpeedScroller(viewPager.getContext(),LinearInterpolator());
            scroller.set(viewPager,scroller1);
            // The pager uses 500 ms for each page transition. If the reflection fails, the
            // exception is only printed and the pager keeps its default scroller.
            scroller1.setmDuration(500);

        }catch (e:Exception){
          e.printStackTrace();
        }

    }






    private fun initSlideLayout(banners: List<BannerBean>) {
        slideBarLayout?.removeAllViews()
        // Indicators and the page listener are set up only for two or more banners. A single
        // banner leaves the bar empty.
        if (banners.size > 1) {
            // Each indicator is 10dp wide and 2dp tall with 3dp margins on each side, and all of
            // them share this one LayoutParams instance.
            val layoutParams = LinearLayout.LayoutParams(DensityUtil.dp2px(context, 10F), DensityUtil.dp2px(context, 2F))
            layoutParams.leftMargin = DensityUtil.dp2px(context, 3F)
            layoutParams.rightMargin = DensityUtil.dp2px(context, 3F)
            for ((index, banner) in banners.withIndex()) {
                val imageView = ImageView(context)
                imageView.layoutParams = layoutParams
                imageView.setImageResource(com.android.yunhu.health.user.module.home.R.drawable.selector_banner_side)
                // The enabled state drives the selector drawable. Only the indicator matching the
                // adapter's current position starts enabled.
                imageView.isEnabled = yhCycleViewPagerAdapter != null && index == yhCycleViewPagerAdapter?.getCurrentPosition()
                slideBarLayout?.addView(imageView)
            }
            // A new listener is added on every call; slideBarLayout is cleared first, so only the
            // current indicators remain.
            giftBanner?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The looping pager reports positions beyond the data size. For example, with
                    // 3 banners, position 7 maps to 7 % 3 = 1, so the second indicator is enabled.
                    val realPosition = position % banners.size
                    slideBarLayout?.children?.forEachIndexed { index, view ->
                        view.isEnabled = (realPosition == index)
                    }


                }
            })
        }
    }

    private fun initItemView(data: BannerBean?, itemView: View) {
        data?.let {
            val imgBanner = itemView.findViewById<ImageView>(R.id.imgBanner)
            val imgGo = itemView.findViewById<ImageView>(R.id.imgGo)
            val overlayImg = data.overlay_img
            // The overlay image view is shown only for banner_7 with an overlay URL. INVISIBLE
            // keeps its space in the layout.
            if (!overlayImg.isNullOrEmpty() && holderType == "banner_7") {
                imgGo.visibility = View.VISIBLE
            } else {
                imgGo.visibility = View.INVISIBLE
            }
            ImageLoader.getInstance().with(context).load(data.img)
                .setPlaceholderResId(com.android.yunhu.health.user.module.home.R.drawable.icon_placeholder_gray).build().intoTarget(object : LoaderTarget(imgBanner) {
                    // The overlay is requested only after the main image finishes, and its
                    // animation starts only once the overlay itself has loaded.
                    override fun loadFinish() {
                        val overlayImg = data.overlay_img
                        if (!overlayImg.isNullOrEmpty()) {
                            ImageLoader.getInstance().with(context).load(data.overlay_img).build().intoTarget(object : LoaderTarget(imgGo) {
                                override fun loadFinish() {
                                    // Every page whose overlay finishes loading overwrites
                                    // mCurrentAnimator, so earlier pages' animators are no longer
                                    // tracked.
                                    setUpAnimatorSet(imgGo)
                                }
                            })
                        }
                    }
                })
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    data.link?.let {
                        RouterUtil.navigation(it)
                    }
                    // A missing title is reported as an empty string, and the type is appended
                    // with a "-type:" prefix.
                    AnalysisUtil.giftClickEvent(data.title ?: "", "-type:${data.type}")
                }
            })
        }
    }


    fun setUpAnimatorSet(imageView: ImageView) {
        mCurrentAnimator = AnimatorInflater.loadAnimator(context, R.animator.home_imageview_scale_set)
        mCurrentAnimator?.setTarget(imageView)
        mCurrentAnimator?.start()
    }


    override fun starRolling() {
        // Nothing rolls for a single banner, since there is no other page to move to.
        if(null != mData && !mData.isNullOrEmpty()){
            if (mData!!.size == 1) return;
            // Cancels any running timer first so two timers never advance the pager at once.
            stopRolling()
            timer = Timer()
            timerTask = object : TimerTask() {
                override fun run() {
                    try {
                        (context as Activity).runOnUiThread(object : Runnable {

                            override fun run() {
                                if (yhCycleViewPagerAdapter != null)
                                    // Moves one page forward per tick. The cycle adapter is what
                                    // turns this ever-growing position into a looping display.
                                    yhCycleViewPagerAdapter!!.setCurrentPosition(yhCycleViewPagerAdapter!!.getCurrentPosition() + 1)
                            }
                        })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
            // With delayMillis = 5000, the first advance happens after 5 s and then every 5 s.
            timer?.schedule(timerTask, delayMillis, delayMillis)
            // Restarts the last overlay animation, if one was created, together with the rolling.
            mCurrentAnimator?.start()
        }
    }

    override fun stopRolling() {
        if(null != mData && !mData.isNullOrEmpty()) {
            // With one banner and no timer running there is nothing to cancel and the
            // animator is left running.
            if (mData!!.size == 1 && timer == null) return;

            // A cancelled Timer cannot schedule again, so both references are cleared and
            // starRolling creates new ones.
            timer?.cancel()
            timer = null
            timerTask?.cancel()
            timerTask = null

            // end() jumps the animation to its final values instead of leaving it mid-way.
            mCurrentAnimator?.end()
        }
    }
}
