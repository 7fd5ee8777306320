/*
 * Shows a paged list of nearby doctors. The page field is reset to 1 on pull-to-refresh and
 * incremented on load-more, and each change triggers getDoctorList, whose reply is parsed from its
 * "data" array into DoctorBean rows. Page 1 replaces the rows shared with the adapter, and later
 * pages append to them. A failed reply on page 1 shows the no-doctor layout, while a failure on a
 * later page marks the list as having no more data. The adapter is given this event object, not
 * the activity.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.DoctorListAdapter;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.DoctorBean;
import com.android.yunhu.health.user.databinding.ActivityDoctorListBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.DoctorListActivity;
import com.android.yunhu.health.user.ui.SearchDoctorActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorListEvent extends ActionBarEvent {
    private ActivityDoctorListBinding doctorListBinding;
    private DoctorListAdapter adapter;
    /**
     * 1-based page sent with each request, and read again in the reply handler to choose between
     * replacing and appending.
     */
    private int page = 1;
    /**
     * Shared with the adapter, so each change must be followed by notifyDataSetChanged.
     */
    private List<DoctorBean> list = new ArrayList<>();

    public DoctorListEvent(LibActivity activity) {
        super(activity);
        doctorListBinding = ((DoctorListActivity) activity).doctorListBinding;
        doctorListBinding.setTitle(activity.getString(R.string.near_the_doctor));
        initRefreshLayout();
        adapter = new DoctorListAdapter(this, list, true);
        doctorListBinding.doctorListListview.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        doctorListBinding.refreshLayout.setEnableAutoLoadMore(true);
        doctorListBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        // Reset before the request so the reply handler clears the old rows.
                        page = 1;
                        getDoctorList();
                        // Reopens load-more after a previous finishLoadMoreWithNoMoreData.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 50);
            }
        });
        doctorListBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Advanced before the request; the next pull sets it back to 1.
                        page++;
                        getDoctorList();
                    }
                }, 50);
            }
        });
        // Fires the refresh listener once at startup, which loads page 1.
        doctorListBinding.refreshLayout.autoRefresh();
    }

    /**
     * 返回
     *
     * @param view view
     */
    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    /**
     * 添加关注点击
     *
     * @param view view
     */
    public void clickAddDoctor(View view) {
        goActivtyFinish(SearchDoctorActivity.class);
    }


    /**
     * 获取医生列表
     */
    private void getDoctorList() {
        APIManagerUtils.getInstance().nearDoctorList(page, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        List<DoctorBean> lists = gson.fromJson(data, new TypeToken<List<DoctorBean>>() {
                        }.getType());
                        // If data is missing or not an array, lists may be null, so it is skipped.
                        // Only JSONException is caught here.
                        if (page == 1) {
                            // Clearing here instead of on the pull keeps the old rows on screen
                            // until page 1 arrives.
                            list.clear();
                        }
                        if (lists != null) {
                            list.addAll(lists);
                        }
                        adapter.notifyDataSetChanged();
                        // Any success, even an empty page, shows the list and hides the no-doctor
                        // layout.
                        doctorListBinding.llNoDoctor.setVisibility(View.GONE);
                        doctorListBinding.refreshLayout.setVisibility(View.VISIBLE);
                        // Ends the spinner started by onLoadMore.
                        doctorListBinding.refreshLayout.finishLoadMore();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    // A failure on page 1 means there is nothing to show. On a later page,
                    // load-more stays closed until the next pull calls setNoMoreData(false).
                    if (page == 1) {
                        doctorListBinding.llNoDoctor.setVisibility(View.VISIBLE);
                        doctorListBinding.refreshLayout.setVisibility(View.GONE);
                    } else {
                        doctorListBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }
        });
    }

}
