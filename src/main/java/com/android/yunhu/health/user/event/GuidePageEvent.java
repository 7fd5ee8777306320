/*
 * Builds a four-screen introductory pager for the guide activity and decides where its final
 * button leads. The constructor inflates the pages, wires the button found on the fourth page to
 * onClick, and attaches the pager adapter and page listener. The intent extra read into isNotFrist
 * separates a repeat visit, which just closes the screen, from the first run, which records the
 * NOT_IS_FIRST preference that LoadingEvent checks and then moves to MainActivity.
 */
package com.android.yunhu.health.user.event;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.ViewPagerAdatper;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivityGuidePageBinding;
import com.android.yunhu.health.user.ui.GuidePageActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidePageEvent extends BaseEvent implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ActivityGuidePageBinding guidePageBinding;
    private List<View> mViewList;
    private boolean isNotFrist;

    public GuidePageEvent(LibActivity activity) {
        super(activity);
        guidePageBinding = ((GuidePageActivity) activity).guidePageBinding;
        // Defaults to false when the extra is absent, so a launch without it is treated as the
        // first run.
        isNotFrist = activity.getIntent().getBooleanExtra("EXTAR_BOOLEAN", false);
        mViewList = new ArrayList<>();
        LayoutInflater inflater = activity.getLayoutInflater();

        inflater = LayoutInflater.from(activity);
        // 初始化引导页视图列表
        View mGuide1 = inflater.inflate(R.layout.guide_page_one, null);
        View mGuide2 = inflater.inflate(R.layout.guide_page_two, null);
        View mGuide3 = inflater.inflate(R.layout.guide_page_three, null);
        View mGuide4 = inflater.inflate(R.layout.guide_page_four, null);

        // List order is page order in the pager, so the fourth view, which holds the action
        // button, is the last page.
        mViewList.add(mGuide1);
        mViewList.add(mGuide2);
        mViewList.add(mGuide3);
        mViewList.add(mGuide4);


        View experienceImmediately = mGuide4.findViewById(R.id.experience_immediately);
        experienceImmediately.setOnClickListener(this);
        guidePageBinding.guidePageViewpager.setAdapter(new ViewPagerAdatper(mViewList));
        guidePageBinding.guidePageViewpager.addOnPageChangeListener(this);
    }


    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mViewList.size();
    }

    @Override
    public void onClick(View v) {
        // Only the first-run branch writes the flag; a repeat visit leaves preferences untouched
        // and simply returns to whatever screen opened the guide.
        if (isNotFrist) {
            activity.finish();
        } else {
            SharePreferenceUtil.put(activity, "NOT_IS_FIRST", true);//第一次
            goActivtyFinish(MainActivity.class);
        }
    }
}
