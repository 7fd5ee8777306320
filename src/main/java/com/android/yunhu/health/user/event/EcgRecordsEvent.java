/*
 * Lists ECG reports and opens one when tapped. Pull-to-refresh and load-more both call
 * getEcgReportList, which sends the same request with no page argument. A non-empty reply replaces
 * all the rows shared with the adapter, while an empty or unparsable reply leaves the existing
 * rows in place. A tap passes the chosen report's final_ecg_report to CustomerServiceShowActivity.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.EcgRecordsAdapter;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.EcgReportBean;
import com.android.yunhu.health.user.databinding.ActivityEcgRecordsBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.CustomerServiceShowActivity;
import com.android.yunhu.health.user.ui.EcgRecordsActivity;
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
 * 心电记录事件
 */
public class EcgRecordsEvent extends ActionBarEvent implements AdapterView.OnItemClickListener {
    /**
     * Shared with the adapter and indexed by onItemClick, so it must match the rows on screen.
     */
    private List<EcgReportBean> ecgReportBeanList = new ArrayList<>();
    private ActivityEcgRecordsBinding ecgRecordsBinding;
    private EcgRecordsAdapter adapter;
    public EcgRecordsEvent(LibActivity activity) {
        super(activity);
        ecgRecordsBinding = ((EcgRecordsActivity) activity).ecgRecordsBinding;
        ecgRecordsBinding.setTitle(activity.getString(R.string.ecg_records));
        initRefreshLayout();
        adapter = new EcgRecordsAdapter(activity,ecgReportBeanList);
        // This class is its own item-click listener.
        ecgRecordsBinding.ecgRecordsListview.setOnItemClickListener(this);
        ecgRecordsBinding.ecgRecordsListview.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        ecgRecordsBinding.refreshLayout.setEnableAutoLoadMore(true);
        ecgRecordsBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is closed before the request, because the reply handler
                        // never closes it.
                        refreshLayout.finishRefresh();
                        getEcgReportList();
                    }
                }, 50);
            }
        });
        ecgRecordsBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Closed at once for the same reason, and no page value changes here, so
                        // load-more repeats the refresh request.
                        refreshLayout.finishLoadMore();
                        getEcgReportList();
                    }
                }, 50);
            }
        });
        // Fires the refresh listener once at startup for the first load.
        ecgRecordsBinding.refreshLayout.autoRefresh();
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
     * 获取ECG报告列表
     */
    private void getEcgReportList() {
        APIManagerUtils.getInstance().cardiogramList(new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String data = jsonObject.optString("data");
                        Gson gson = new Gson();
                        List<EcgReportBean> beanList = gson.fromJson(data, new TypeToken<List<EcgReportBean>>() {
                        }.getType());
                        // Only a non-empty reply replaces the list, so an empty reply keeps the
                        // previous rows.
                        if(beanList!=null && beanList.size()>0){
                            ecgReportBeanList.clear();
                            ecgReportBeanList.addAll(beanList);
                            adapter.notifyDataSetChanged();
                        }
                        // Decided from the current list, not the reply: rows left from an earlier
                        // load keep the list shown.
                        if (ecgReportBeanList.size() > 0) {
                            ecgRecordsBinding.ecgRecordsNone.setVisibility(View.GONE);
                            ecgRecordsBinding.refreshLayout.setVisibility(View.VISIBLE);
                        } else {
                            // This branch only shows the ecgRecordsNone view and leaves
                            // refreshLayout's visibility as it is.
                            ecgRecordsBinding.ecgRecordsNone.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure, obj is cast to String and shown as a toast.
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes ecgReportBeanList directly, since the adapter was built from that same
        // list.
        goActivty(CustomerServiceShowActivity.class, ecgReportBeanList.get(position).final_ecg_report);
    }
}
