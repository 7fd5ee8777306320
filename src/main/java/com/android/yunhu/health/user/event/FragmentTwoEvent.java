/*
 * Drives the paged doctor list for the logged-in user. The SmartRefresh layout triggers
 * getDoctorList: pull-down resets page to 1, load-more increments it. Each response either
 * replaces the list (page 1) or appends to it, then toggles the empty-state and list views. A
 * failed request decrements page, so the next load-more asks for the same page again. When logged
 * out, successive calls alternate between opening login and returning to the previously recorded
 * tab.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.android.yunhu.health.user.adapter.DoctorListAdapter;
import com.android.yunhu.health.user.base.BaseEvent;
import com.android.yunhu.health.user.base.BaseFragment;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.bean.DoctorBean;
import com.android.yunhu.health.user.databinding.FragmentTwoBinding;
import com.android.yunhu.health.user.fragment.FragmentTwo;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.AddDoctorActivity;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.android.yunhu.health.user.ui.SearchDoctorActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 我的医生点击事件
 */
public class FragmentTwoEvent extends BaseEvent {


    /**
     * One-based page number sent with the request; shared by refresh, load-more and the response
     * handler, which rolls it back on failure.
     */
    public int page = 1;
    /**
     * Alternation flag for the logged-out path: true sends the user to login, false sends them
     * back to the earlier tab, and each call flips it.
     */
    private boolean isFrist = true;

    private MainActivity mainActivity;
    private FragmentTwoBinding fragmentTwoBinding;
    /**
     * Backing list owned here and handed to the adapter once; it is updated in place and followed
     * by notifyDataSetChanged, never replaced.
     */
    private List<DoctorBean> list = new ArrayList<>();
    private DoctorListAdapter adapter;

    public FragmentTwoEvent(BaseFragment fragment) {
        super(fragment);
        mainActivity = (MainActivity) activity;
        fragmentTwoBinding = ((FragmentTwo) fragment).fragmentTwoBinding;
        initRefreshLayout();
        adapter = new DoctorListAdapter(this, list, false);
        fragmentTwoBinding.fragmentTwoListview.setAdapter(adapter);
    }

    /**
     * Both listeners run their work 50 ms later on the layout's handler.
     */
    private void initRefreshLayout() {
        fragmentTwoBinding.refreshLayout.setEnableAutoLoadMore(true);//是否启用列表惯性滑动到底部时自动加载更多
        fragmentTwoBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The header is dismissed before the request starts, and the no-more-data
                        // flag is reset so load-more works again after a list that had reached its
                        // end.
                        refreshlayout.finishRefresh();
                        page = 1;
                        getDoctorList();
                        refreshlayout.setNoMoreData(false);
                    }
                }, 50);
            }
        });
        fragmentTwoBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Moves to the next page before requesting; a failed request moves it
                        // back.
                        page++;
                        getDoctorList();
                    }
                }, 50);
            }
        });
    }

    //添加医生
    public void clickAddDoctor(View v) {
        goActivty(AddDoctorActivity.class);
    }

    //搜索医生
    public void clickSrearch(View v) {
        // Opens the search screen with the literal argument "vagueSearch".
        goActivty(SearchDoctorActivity.class, "vagueSearch");
    }

    //刷新
    public void getDoctorList() {
        if (Constants.IS_LOGIN) {
            APIManagerUtils.getInstance().doctorList(page, "", new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject((String) msg.obj);
                            List<DoctorBean> temp = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<DoctorBean>>() {
                            }.getType());
                            // Page 1 replaces the list and later pages append, so a refresh never
                            // duplicates entries.
                            if (page == 1) {
                                list.clear();
                            }
                            // An empty page ends paging with finishLoadMoreWithNoMoreData; for
                            // example, if page 3 returns none, load-more is disabled until the
                            // next refresh.
                            if (temp.size() > 0) {
                                fragmentTwoBinding.refreshLayout.finishLoadMore();
                                list.addAll(temp);
                            } else {
                                fragmentTwoBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                            adapter.notifyDataSetChanged();
                            //没有数据显示添加
                            if (list.size() == 0) {
                                fragmentTwoBinding.llNoDoctor.setVisibility(View.VISIBLE);
                                fragmentTwoBinding.llDoctorView.setVisibility(View.GONE);
                                fragmentTwoBinding.llRight.setVisibility(View.GONE);
                            } else {
                                fragmentTwoBinding.llNoDoctor.setVisibility(View.GONE);
                                fragmentTwoBinding.llDoctorView.setVisibility(View.VISIBLE);
                                fragmentTwoBinding.llRight.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            fragmentTwoBinding.llNoDoctor.setVisibility(View.VISIBLE);
                            fragmentTwoBinding.llDoctorView.setVisibility(View.GONE);
                            fragmentTwoBinding.llRight.setVisibility(View.GONE);
                        }
                    } else {
                        // On failure the load-more footer is closed as unsuccessful and page steps
                        // back, except at 1, so retrying fetches the same page; the error text
                        // from obj is shown.
                        fragmentTwoBinding.refreshLayout.finishLoadMore(false);
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showShort(activity, (String) msg.obj);
                    }
                }
            });
        } else {
            //未登陆
            if (isFrist) {
                isFrist = false;
                goActivty(LoginActivity.class);
            } else {
                isFrist = true;
                // Returns to currentTabIndex, which FragmentOneEvent.onResume sets to 0 when the
                // home tab shows.
                mainActivity.mTabHost.setCurrentTab(mainActivity.currentTabIndex);
            }
        }
    }
}
