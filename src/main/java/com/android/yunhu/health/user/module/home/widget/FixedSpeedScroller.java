/*
 * Makes every scroll last mDuration milliseconds, which is 1000 unless setmDuration changes it.
 */
package com.android.yunhu.health.user.module.home.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * Scroller whose scrolls all take the same duration, whatever distance or duration the caller
 * asks for. Put into ViewPager's mScroller so page changes animate at a fixed speed.
 */
public class FixedSpeedScroller extends Scroller {

    private int mDuration = 1000;

    public FixedSpeedScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * The requested duration is ignored, so a ViewPager asking for 250 ms on a one-page move still
     * takes 1000 ms by default.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    /**
     * 设置滑动时长（毫秒）
     */
    public void setmDuration(int duration) {
        // Only scrolls started after this call use the new value, because a running scroll keeps
        // the duration it began with.
        mDuration = duration;
    }
}
