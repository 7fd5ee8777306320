/*
 * Drives the home screen: on construction and on each pull-to-refresh it requests index data,
 * parses it with Gson into an IndexBean and fills three areas from it: a looping banner ViewPager
 * with indicator dots, up to six recommended goods, and a news list. The banner advances itself
 * every three seconds through a Timer that posts to the UI thread; startRun cancels any previous
 * timer before creating one, and onPause and refresh stop it. onResume also consumes a QR scan
 * result left in a static field by the capture screen and rebuilds the salt/token query string
 * that several click handlers append to web pages. The other public click methods open screens,
 * tabs or web pages, and those needing login send logged-out users to the login screen.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.AdViewPagerAdapter;
import com.android.yunhu.health.user.adapter.NewsListAdapter;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.bean.ChoiceBean;
import com.android.yunhu.health.user.bean.IndexBean;
import com.android.yunhu.health.user.databinding.FragmentOneBinding;
import com.android.yunhu.health.user.fragment.FragmentOne;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.HealthManagementActivity;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.android.yunhu.health.user.ui.ScanDoctorActivity;
import com.android.yunhu.health.user.ui.SessionListActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.android.yunhu.health.user.zing.MipcaActivityCapture;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页点击事件
 */
public class FragmentOneEvent extends BaseEvent implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Parsed response of the last successful index request; null until the first one succeeds, and
     * the click handlers and page listener read it directly.
     */
    private IndexBean indexBean;
    /**
     * Field initializers run after super(fragment) returns, so this cast sees whatever activity
     * the base constructor stored; the host must be a MainActivity or construction throws.
     */
    private MainActivity mainActivity = (MainActivity) activity;
    private FragmentOneBinding fragmentOneBinding;

    /**
     * Banner pages in adapter order; reassigned on every load, and the page listener reads this
     * field, so it always uses the latest list.
     */
    private List<View> bannerImageiViewList;
    private AdViewPagerAdapter adViewPagerAdapter;
    /**
     * Child index in the dot row that currently has the selected look, so the next page change can
     * switch it back to the unselected size.
     */
    private int topPreviousSelectedItem;
    /**
     * Shared layout params, in pixels, for the wide selected dot (36x8) and the narrow unselected
     * dot (20x8); created once and reused for every dot.
     */
    private LinearLayout.LayoutParams selectLP, unselectLP;
    //定时器
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Used as both the initial delay and the period of the carousel timer.
     */
    private int delayMillis = 3000;
    private LayoutInflater mInflater;
    private NewsListAdapter newsListAdapter;
    /**
     * Query fragment "salt=...&token=..." built in onResume from the stored login info and
     * appended to the order page addresses.
     */
    private String loginInfo;

    // 加载网络数据的时候使用
    private boolean isLoadding = true;

    /**
     * Wires the pull-to-refresh layout to this object and starts the first index request right
     * away, so data arrives through the handler after construction.
     */
    public FragmentOneEvent(BaseFragment fragment) {
        super(fragment);
        fragmentOneBinding = ((FragmentOne) fragment).fragmentOneBinding;
        fragmentOneBinding.fragmentOneSrLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        fragmentOneBinding.fragmentOneSrLayout.setOnRefreshListener(this); // 刷新数据监听

        mInflater = LayoutInflater.from(mainActivity);
        inidIndex();
    }

    private void inidIndex() {
        // The Handler is created on the calling thread, so handleMessage runs there; what 0 means
        // success with the JSON text in obj, any other value carries an error message in obj.
        APIManagerUtils.getInstance().getIndex(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // 停止刷新
                fragmentOneBinding.fragmentOneSrLayout.setRefreshing(false);
                if (msg.what == 0) {
                    try {
                        // Any exception from parsing or from the three init steps is only printed;
                        // views already built by an earlier load stay as they are.
                        indexBean = new Gson().fromJson((String) msg.obj, IndexBean.class);
                        initViewPagerAD();
                        initChoiceView();
                        initNewsListView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    //请求失败
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    //初始化资讯列表的数据
    private void initNewsListView() {
        // With a null or empty article list no adapter is set, so a previous list stays on screen.
        if (indexBean != null) {
            if (indexBean.article != null && indexBean.article.size() > 0) {
                newsListAdapter = new NewsListAdapter(this, indexBean.article);
                fragmentOneBinding.fragmentOneNews.setAdapter(newsListAdapter);
            }
        }
    }

    //初始化精品推荐
    private void initChoiceView() {
        // Fewer than three items hides the whole block; three to five show only the first row, and
        // six or more also show the second row, e.g. five items fill slots 0 to 2 and hide the
        // child row.
        if (indexBean != null && indexBean.choice != null && indexBean.choice.size() >= 3) {
            fragmentOneBinding.fragmentOneChoiceLayout.setVisibility(View.VISIBLE);
            setChoiceView(fragmentOneBinding.fragmentOneChoiceOneIcon, fragmentOneBinding.fragmentOneChoiceOneTitle, fragmentOneBinding.fragmentOneChoiceOnePrice, indexBean.choice.get(0));
            setChoiceView(fragmentOneBinding.fragmentOneChoiceTwoIcon, fragmentOneBinding.fragmentOneChoiceTwoTitle, fragmentOneBinding.fragmentOneChoiceTwoPrice, indexBean.choice.get(1));
            setChoiceView(fragmentOneBinding.fragmentOneChoiceThreeIcon, fragmentOneBinding.fragmentOneChoiceThreeTitle, fragmentOneBinding.fragmentOneChoiceThreePrice, indexBean.choice.get(2));
            if (indexBean.choice.size() >= 6) {
                fragmentOneBinding.fragmentOneChoiceLayoutChild.setVisibility(View.VISIBLE);
                setChoiceView(fragmentOneBinding.fragmentOneChoiceFourIcon, fragmentOneBinding.fragmentOneChoiceFourTitle, fragmentOneBinding.fragmentOneChoiceFourPrice, indexBean.choice.get(3));
                setChoiceView(fragmentOneBinding.fragmentOneChoiceFiveIcon, fragmentOneBinding.fragmentOneChoiceFiveTitle, fragmentOneBinding.fragmentOneChoiceFivePrice, indexBean.choice.get(4));
                setChoiceView(fragmentOneBinding.fragmentOneChoiceSixIcon, fragmentOneBinding.fragmentOneChoiceSixTitle, fragmentOneBinding.fragmentOneChoiceSixPrice, indexBean.choice.get(5));
            } else {
                fragmentOneBinding.fragmentOneChoiceLayoutChild.setVisibility(View.GONE);
            }
        } else {
            fragmentOneBinding.fragmentOneChoiceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills one goods slot: name, price prefixed with the yuan sign, and the main image, with the
     * error drawable shown if loading fails; exceptions from Glide are ignored.
     */
    private void setChoiceView(ImageView icon, TextView title, TextView price, ChoiceBean choiceBean) {
        title.setText(choiceBean.name);
        price.setText("¥" + choiceBean.price);
        try {
            Glide.with(mainActivity).load(choiceBean.main_img).error(R.mipmap.icon_image_error).crossFade().into(icon);
        } catch (Exception e) {
        }
    }

    //初始化ViewPager数据
    private void initViewPagerAD() {
        // Without banners the method returns before clearing anything, so pages and dots from an
        // earlier load remain.
        if (indexBean == null || indexBean.banner == null || indexBean.banner.size() <= 0) {
            return;
        }
        bannerImageiViewList = new ArrayList<>();
        // Old dots are removed before new ones are added, keeping one dot per distinct banner.
        fragmentOneBinding.fragmentOneVpTopLl.removeAllViews();
        if (selectLP == null) {
            selectLP = new LinearLayout.LayoutParams(36, 8);
            selectLP.leftMargin = 5;
            selectLP.rightMargin = 5;
        }
        if (unselectLP == null) {
            unselectLP = new LinearLayout.LayoutParams(20, 8);
            unselectLP.leftMargin = 5;
            unselectLP.rightMargin = 5;
        }
        // 只有两张图时复制成四页，保证可以循环滑动
        boolean isTwo = false;
        int size = indexBean.banner.size();
        // Two banners become four pages 0,1,0,1 via i % 2, while dots are made only for i 0 and 1,
        // so the dot row still has two children.
        if (size == 2) {
            size = 4;
            isTwo = true;
        }
        for (int i = 0; i < size; i++) {
            int bannerIndex = i;
            if (isTwo) {
                bannerIndex = i % 2;
            }
            View view = mInflater.inflate(R.layout.fragment_one_vp_layout, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.fragment_one_vp_layout_iv);
            try {
                Glide.with(mainActivity).load(indexBean.banner.get(bannerIndex).url).placeholder(R.mipmap.icon_image_loading)
                        .error(R.mipmap.icon_image_error).crossFade().into(imageView);
            } catch (Exception e) {
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = bannerIndex;
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Only type 1 banners with a non-empty redirect_url react to a tap, opening
                    // that address in the web view.
                    if (indexBean.banner.get(index).type == 1) {
                        if (!TextUtils.isEmpty(indexBean.banner.get(index).redirect_url)) {
                            goActivty(WebviewActivity.class, indexBean.banner.get(index).redirect_url);
                        }
                    }
                }
            });
            bannerImageiViewList.add(view);

            if ((isTwo && i < 2) || (!isTwo)) {
                ImageView dot = new ImageView(mainActivity);
                dot.setBackgroundResource(R.drawable.fragment_one_ad);
                // The dot matching the pager's current item modulo the banner count gets the
                // selected look; e.g. current item 7 with 3 banners selects dot 1.
                if (i == fragmentOneBinding.fragmentOneVpTop.getCurrentItem() % indexBean.banner.size()) {
                    dot.setEnabled(true);
                    dot.setLayoutParams(selectLP);
                    topPreviousSelectedItem = i;
                } else {
                    dot.setEnabled(false);
                    dot.setLayoutParams(unselectLP);
                }
                fragmentOneBinding.fragmentOneVpTopLl.addView(dot);
            }

        }

        // The page-change listener is added only on the first build; later refreshes just swap in
        // a new adapter and reposition, so listeners do not pile up.
        if (adViewPagerAdapter == null) {
            //多于一张图时显示指示点
            if (indexBean.banner.size() > 1) {
                fragmentOneBinding.fragmentOneVpTopLl.setVisibility(View.VISIBLE);
            } else {
                fragmentOneBinding.fragmentOneVpTopLl.setVisibility(View.GONE);
            }
            //设置当前显示的页数
            if (fragmentOneBinding.fragmentOneVpTop.getCurrentItem() == 0) {
                // A large starting position lets the pager move both forward and backward from the
                // first page shown.
                fragmentOneBinding.fragmentOneVpTop.setCurrentItem(1073741823);
            }
            adViewPagerAdapter = new AdViewPagerAdapter(bannerImageiViewList);
            fragmentOneBinding.fragmentOneVpTop.setAdapter(adViewPagerAdapter);

            fragmentOneBinding.fragmentOneVpTop.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Maps a pager position to a dot index; e.g. with two banners and four pages,
                    // position 10 gives 10 % 4 = 2, then 2 % 2 = 0, so dot 0 is selected.
                    int currentSelect = indexBean.banner.size() == 2 ?
                            position % bannerImageiViewList.size() % 2
                            : position % bannerImageiViewList.size();
                    // Reset the old dot before highlighting the new one; when both are the same
                    // index the second pair of calls wins.
                    fragmentOneBinding.fragmentOneVpTopLl.getChildAt(topPreviousSelectedItem).setEnabled(false);
                    fragmentOneBinding.fragmentOneVpTopLl.getChildAt(topPreviousSelectedItem).setLayoutParams(unselectLP);
                    fragmentOneBinding.fragmentOneVpTopLl.getChildAt(currentSelect).setEnabled(true);
                    fragmentOneBinding.fragmentOneVpTopLl.getChildAt(currentSelect).setLayoutParams(selectLP);
                    topPreviousSelectedItem = currentSelect;
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }
            });
        } else {
            adViewPagerAdapter = new AdViewPagerAdapter(bannerImageiViewList);
            fragmentOneBinding.fragmentOneVpTop.setAdapter(adViewPagerAdapter);
            fragmentOneBinding.fragmentOneVpTop.setCurrentItem(1073741823);
        }
        // isLoadding is true on first load and after a refresh, so the carousel restarts once new
        // banners are in place.
        if (isLoadding) {
            isLoadding = false;
            startRun();
        }
    }

    /**
     * 开始轮播图切换
     */
    private void startRun() {
        // One banner or none needs no auto-scroll.
        if (indexBean == null || indexBean.banner == null || indexBean.banner.size() <= 1) {
            return;
        }
        // Cancelling first keeps a single timer alive when startRun is reached from both onResume
        // and a banner load.
        stopRun();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the page change is posted to the UI
                // thread.
                activity.runOnUiThread(new Runnable() { // UI thread
                    @Override
                    public void run() {
                        fragmentOneBinding.fragmentOneVpTop.setCurrentItem(fragmentOneBinding.fragmentOneVpTop.getCurrentItem() + 1);
                    }
                });
            }
        };
        timer.schedule(timerTask, delayMillis, delayMillis);
    }

    private void stopRun() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Marks the first tab as current and resumes the carousel; before data arrives startRun
     * returns early.
     */
    public void onResume() {
        mainActivity.currentTabIndex = 0;
        startRun();
        // A scan result is kept while logged out, so it is handled on a later resume after login.
        if (!TextUtils.isEmpty(MipcaActivityCapture.SCAN_RESULT)) {
            if (Constants.IS_LOGIN) {
                try {
                    // JSON results with type doctor_info open the doctor screen with doctor_id;
                    // other JSON is shown as a toast.
                    JSONObject jsonObject = new JSONObject(MipcaActivityCapture.SCAN_RESULT);
                    String type = jsonObject.optString("type");
                    if ("doctor_info".equals(type)) {//二维码 医生
                        goActivty(ScanDoctorActivity.class, jsonObject.optInt("doctor_id"));
                    } else {
                        ToastUtil.showShort(activity, MipcaActivityCapture.SCAN_RESULT);
                    }
                    MipcaActivityCapture.SCAN_RESULT = null;
                } catch (Exception e) {
                    // Non-JSON text lands here: web addresses open in the web view, anything else
                    // is shown as a toast, and the result is cleared either way.
                    if (MipcaActivityCapture.SCAN_RESULT.startsWith("http")) {
                        goActivty(WebviewActivity.class, MipcaActivityCapture.SCAN_RESULT);
                    } else {
                        ToastUtil.showShort(activity, MipcaActivityCapture.SCAN_RESULT);
                    }
                    MipcaActivityCapture.SCAN_RESULT = null;
                }
            } else {
                goActivty(LoginActivity.class);
            }
        }
        if (Constants.IS_LOGIN) {
            String str_info = (String) SharePreferenceUtil.get(activity, "LOGIN_INFO", "");
            try {
                // If the stored login info does not parse, loginInfo keeps its previous value.
                JSONObject object = new JSONObject(str_info);
                loginInfo = "salt="+object.optString("salt") +"&token="+object.optString("token");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Stops the carousel while the screen is hidden; onResume starts it again.
     */
    public void onPause() {
        stopRun();
    }

    /**
     * 扫码
     *
     * @param v
     */
    public void clickScan(View v) {
        goActivty(MipcaActivityCapture.class);

    }

    /**
     * 消息
     *
     * @param v
     */
    public void clickMsg(View v) {
        if (Constants.IS_LOGIN) {
            goActivty(SessionListActivity.class);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 我的医生
     *
     * @param v
     */
    public void clickMyDoctor(View v) {
        // Switches the host's tab host to the tab at index 1.
        mainActivity.mTabHost.setCurrentTab(1);
    }

    /**
     * 动起来
     *
     * @param v
     */
    public void clickHealthCampaign(View v) {
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/healthySports/index.html");
    }

    /**
     * 健康管家
     *
     * @param v
     */
    public void clickHealthManagement(View v) {
        if (Constants.IS_LOGIN) {
            goActivty(HealthManagementActivity.class);
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 用药方案
     *
     * @param v
     */
    public void clickMedicalPlan(View v) {
        if (Constants.IS_LOGIN) {
            // The type value 1, 2 or 3 picks the order list the page shows; loginInfo comes from
            // the last onResume.
            goActivty(WebviewActivity.class, "https://h5app.example/mjkc/mjkcMall/index.html#/myorder?" + loginInfo + "&type=1");
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 检查项目
     *
     * @param v
     */
    public void clickHealthDetection(View v) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://h5app.example/mjkc/mjkcMall/index.html#/myorder?" + loginInfo + "&type=2");
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 医疗设备
     *
     * @param v
     */
    public void clickMedicalDevices(View v) {
        if (Constants.IS_LOGIN) {
            goActivty(WebviewActivity.class, "https://h5app.example/mjkc/mjkcMall/index.html#/myorder?" + loginInfo + "&type=3");
        } else {
            goActivty(LoginActivity.class);
        }
    }

    /**
     * 商城更多
     *
     * @param v
     */
    public void clickMallMore(View v) {
        mainActivity.mTabHost.setCurrentTab(2);
    }

    /**
     * 商城item1
     *
     * @param v
     */
    public void clickMallOne(View v) {
        // Reads choice slot 0 directly; indexes 0 to 5 in these six handlers match the slots
        // filled by initChoiceView.
        String goods_uni = indexBean.choice.get(0).goods_uni;
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/mjkcMall/index.html#/mjkcdetails?goods_uni=" + goods_uni);
    }

    /**
     * 商城item2
     *
     * @param v
     */
    public void clickMallTwo(View v) {
        String goods_uni = indexBean.choice.get(1).goods_uni;
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/mjkcMall/index.html#/mjkcdetails?goods_uni=" + goods_uni);
    }

    /**
     * 商城item3
     *
     * @param v
     */
    public void clickMallThree(View v) {
        String goods_uni = indexBean.choice.get(2).goods_uni;
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/mjkcMall/index.html#/mjkcdetails?goods_uni=" + goods_uni);
    }

    /**
     * 商城item4
     *
     * @param v
     */
    public void clickMallFour(View v) {
        // Slots 3 to 5 are filled only when the response had at least six items.
        String goods_uni = indexBean.choice.get(3).goods_uni;
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/mjkcMall/index.html#/mjkcdetails?goods_uni=" + goods_uni);
    }

    /**
     * 商城item5
     *
     * @param v
     */
    public void clickMallFive(View v) {
        String goods_uni = indexBean.choice.get(4).goods_uni;
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/mjkcMall/index.html#/mjkcdetails?goods_uni=" + goods_uni);
    }

    /**
     * 商城item6
     *
     * @param v
     */
    public void clickMallSix(View v) {
        String goods_uni = indexBean.choice.get(5).goods_uni;
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/mjkcMall/index.html#/mjkcdetails?goods_uni=" + goods_uni);
    }

    /**
     * 健康资讯更多
     *
     * @param v
     */
    public void clickNewsMore(View v) {
        goActivty(WebviewActivity.class, "http://h5app.example/mjkc/discover/list.html");
    }

    @Override
    public void onRefresh() {
        stopRun();
        isLoadding = true;
        inidIndex();
    }

}
