/*
 * Feeds a fixed list of ready-made views to a ViewPager as an endless carousel. With two or more
 * views the page count is Integer.MAX_VALUE, and each position wraps onto the list by modulo, so
 * one view object serves many positions.
 */
package com.android.yunhu.health.user.adapter;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class AdViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public AdViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        // A single view gives a count of 1, so it does not wrap; an empty list gives 0.
        return viewList.size() > 1 ? Integer.MAX_VALUE : viewList.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With three views, position 7 maps to index 1.
        int n = position % viewList.size();

        View view = viewList.get(n);

        try {
            // destroyItem removes nothing, so a view may still be attached from an earlier
            // position; it is detached first so that addView can take it.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);//添加页卡
        } catch (Exception e) {
        }

        return view;

    }

}
