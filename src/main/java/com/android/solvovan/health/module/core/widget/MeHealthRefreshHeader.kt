/*
 * Draws a pull-to-refresh header for SmartRefreshLayout as a single image whose look follows the
 * layout's callbacks. While the user drags, onMoving scales the image with the pull fraction.
 * onStateChanged swaps in a static start icon on pull-down and on release, then starts a frame
 * animation once refreshing begins. onFinish stops that animation, plays a one-shot finish
 * animation and tells the layout how long to wait before closing.
 */
package com.android.solvovan.health.module.core.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import com.android.solvovan.health.lib.base.utils.FrameAnimation
import com.android.solvovan.health.module.core.R
import com.android.solvovan.health.module.core.bitmap.ImageLoader
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

class MeHealthRefreshHeader : LinearLayout, RefreshHeader {
    private var mImage: ImageView? = null
    private var refreshingAnim: FrameAnimation? = null
    private var finishAnim: FrameAnimation? = null
    private var hasSetPullDownAnim = false
    /**
     * Fixed in the constructor; it picks the white drawables both for the frame arrays and for the
     * icons loaded in onStateChanged.
     */
    private var isDark = false

    constructor(context: Context, dark: Boolean) : this(context, null, dark)
    constructor(context: Context, attrs: AttributeSet?, dark: Boolean) : super(context, attrs) {
        isDark = dark
        // The layout is inflated into this LinearLayout, and mImage is the only view the header
        // changes.
        mImage = inflate(context, R.layout.view_mehealth_refresh_header, this)
                .findViewById(R.id.ivRefreshHeader)
        val refreshingBitmaps: IntArray
        val finishBitmaps: IntArray
        // Both branches give 3 refreshing frames and 12 finish frames; only the drawable variants
        // differ.
        if (dark) {
            refreshingBitmaps = intArrayOf(
                    R.drawable.icon_load_ing_1_white,
                    R.drawable.icon_load_ing_2_white,
                    R.drawable.icon_load_ing_3_white
            )
            finishBitmaps = intArrayOf(
                    R.drawable.icon_1_white,
                    R.drawable.icon_2_white,
                    R.drawable.icon_3_white,
                    R.drawable.icon_4_white,
                    R.drawable.icon_5_white,
                    R.drawable.icon_6_white,
                    R.drawable.icon_7_white,
                    R.drawable.icon_8_white,
                    R.drawable.icon_9_white,
                    R.drawable.icon_10_white,
                    R.drawable.icon_11_white,
                    R.drawable.icon_12_white
            )
        } else {
            refreshingBitmaps = intArrayOf(
                    R.drawable.icon_load_ing_1,
                    R.drawable.icon_load_ing_2,
                    R.drawable.icon_load_ing_3
            )
            finishBitmaps = intArrayOf(
                    R.drawable.icon_1,
                    R.drawable.icon_2,
                    R.drawable.icon_3,
                    R.drawable.icon_4,
                    R.drawable.icon_5,
                    R.drawable.icon_6,
                    R.drawable.icon_7,
                    R.drawable.icon_8,
                    R.drawable.icon_9,
                    R.drawable.icon_10,
                    R.drawable.icon_11,
                    R.drawable.icon_12
            )
        }
        // The refreshing animation is built with true and the finish one with false as the last
        // argument. Both draw into mImage, so onFinish releases the refreshing one before it
        // starts the finish one.
        refreshingAnim = FrameAnimation(mImage, refreshingBitmaps, 35, true)
        finishAnim = FrameAnimation(mImage, finishBitmaps, 50, false)
        // When the finish sequence ends it releases itself. PullDownToRefresh also releases it, in
        // case a new pull starts before the sequence has ended.
        finishAnim?.setAnimationListener(object : FrameAnimation.AnimationListener {
            override fun onAnimationStart() {
            }

            override fun onAnimationEnd() {
                finishAnim?.release()
            }

            override fun onAnimationRepeat() {
            }
        })
        refreshingAnim?.release()
        finishAnim?.release()
    }

    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun setPrimaryColors(vararg colors: Int) {}

    /**
     * percent is the drag distance over the header height. At 0.4 the image is drawn at 40% of its
     * size, and from 1.0 on it stays at full size however far the user pulls. hasSetPullDownAnim
     * only records which side of 1 the last move was on, and onFinish resets it.
     */
    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (percent < 1) {
            mImage?.scaleX = percent
            mImage?.scaleY = percent
            if (hasSetPullDownAnim) {
                hasSetPullDownAnim = false
            }
        }
        if (percent >= 1) {
            mImage?.scaleX = 1f
            mImage?.scaleY = 1f
            if (!hasSetPullDownAnim) {
                hasSetPullDownAnim = true
            }
        }
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        when (newState) {
            RefreshState.PullDownToRefresh -> {
                // Clearing the background and image first keeps a leftover frame from showing
                // under the loaded icon. Releasing finishAnim stops a finish sequence that may
                // still be playing from the previous refresh.
                mImage?.setBackgroundResource(0)
                mImage?.setImageResource(0)
                finishAnim?.release()
                if (isDark) {
                    ImageLoader.getInstance()
                            .with(context)
                            .centerCrop(true)
                            .load(R.drawable.icon_load_start_white)
                            .build().into(mImage)
                } else {
                    ImageLoader.getInstance()
                            .with(context)
                            .centerCrop(true)
                            .load(R.drawable.icon_load_start)
                            .build().into(mImage)
                }
            }

            RefreshState.ReleaseToRefresh -> {
                mImage?.setBackgroundResource(0)
                mImage?.setImageResource(0)
                // Shows the release icon in place of the pull-down one; the finish animation is
                // not touched in this state.
                if (isDark) {
                    ImageLoader.getInstance()
                            .with(context)
                            .centerCrop(true)
                            .load(R.drawable.icon_load_start_ing_white)
                            .build().into(mImage)
                } else {
                    ImageLoader.getInstance()
                            .with(context)
                            .centerCrop(true)
                            .load(R.drawable.icon_load_start_ing)
                            .build().into(mImage)
                }
            }

            RefreshState.Refreshing -> {
                // The static icon is cleared so that only the animation's frames show. All other
                // states leave the image as it is.
                mImage?.setImageResource(0)
                refreshingAnim?.startAnimation()
            }
            else -> {
            }
        }
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    /**
     * Runs when the layout ends the refresh, whatever success says: it releases the looping
     * animation, resets the drag flag and starts the finish sequence. The returned 720 is the
     * delay in milliseconds that the layout waits before closing the header, which gives the
     * finish frames time to play.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        refreshingAnim?.release()
        hasSetPullDownAnim = false
        mImage?.setImageResource(0)
        finishAnim?.startAnimation()
        return 720
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}
}
