/*
 * Shows a list of beans in a ViewPager as an endless loop by reporting a very large page count and
 * mapping each page index back onto the list with a modulo. Views come from the caller's
 * ViewFactory, one per instantiated page, and each view serves as its own page key. The adapter
 * also listens to the pager it is given, so currentPosition follows the selected page.
 * setViewPagerWeakReference must run before setCurrentPosition.
 */
package com.android.yunhu.health.user.module.home.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class YHCycleViewPagerAdapter<T> extends PagerAdapter implements ViewPager.OnPageChangeListener{

    private List<T> mBeans;
    private ViewFactory<T> mViewFactory;
    private int mSize=1;
    private int currentPosition;
    private WeakReference<ViewPager> mViewPagerWeakReference;
    public final static int MAX_SIZE=100000;

    public YHCycleViewPagerAdapter(Context context, List<T> beans, ViewFactory<T> viewFactory) {
        mViewFactory=viewFactory;
        // The list is copied, so later changes to the caller's list do not alter the page count or
        // the mapping.
        mBeans=new ArrayList<>(beans);
        currentPosition=0;
        // With one bean, the count stays 1 and paging is disabled. An empty list gives a count
        // of 0, so instantiateItem is never called for it.
        if(mBeans.isEmpty())mSize=0;
        if(mBeans.size()>1){
            mSize=MAX_SIZE;
            // start in the middle, aligned to the first bean, so the user can scroll both ways
            currentPosition=MAX_SIZE/2-(MAX_SIZE/2)%mBeans.size();
        }
    }

    @Override
    public int getCount() {
        return mSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual index to a bean: with 3 beans, page 49999 shows bean 1.
        View view=mViewFactory.getView(mBeans.get(position%mBeans.size()));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        currentPosition=i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    public interface ViewFactory<T>{
        View getView(T bean);
    }

    public void setViewPagerWeakReference(ViewPager viewPager){
        mViewPagerWeakReference=new WeakReference<ViewPager>(viewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        // Indexes at or past MAX_SIZE are ignored because the pager has no such page.
        if(currentPosition>=MAX_SIZE)return;
        this.currentPosition = currentPosition;
        ViewPager viewPager=mViewPagerWeakReference.get();
        viewPager.setCurrentItem(this.currentPosition);
    }
}
