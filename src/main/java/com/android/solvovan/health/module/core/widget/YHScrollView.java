/*
 * A plain ScrollView that passes the new vertical offset of each scroll change to an optional
 * listener.
 */
package com.android.solvovan.health.module.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class YHScrollView extends ScrollView {

    /**
     * Holds a single listener; a new one replaces the old, and null turns the reports off.
     */
    private MyOnScrollListener listener;

    /**
     * 实现这个方法，外部就可以监听到scrollTo里的参数了
     */
    public void setOnScrollListener(MyOnScrollListener listener) {
        this.listener = listener;
    }

    public YHScrollView(Context context) {
        super(context,null);
    }

    public YHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs,0);
    }

    public YHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 监听scrollView的滑动
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Forwarded after the superclass handles the change, and only t is passed. For example,
        // scrolling from 120 to 180 reports 180.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(t);
        }
    }

    public interface MyOnScrollListener{
        void onScroll(int scrollY);
    }

}
