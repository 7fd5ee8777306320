/*
 * Shows one patient's case history as a paged list, with SmartRefresh pull-to-refresh and
 * load-more. The patient id comes from the intent, and page holds the next page to fetch. A
 * refresh resets page to 1 and clears the shared list, while each non-empty response appends to
 * the list and advances page. The adapter wraps the same list object, so it is created on the
 * first non-empty page and only notified after that.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.MedicalRecordsDetailAdapter;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.CaseHistoryBean;
import com.android.yunhu.health.user.databinding.ActivityMedicalRecordsDetailBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.MedicalRecordsDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MedicalRecordsDetailEvent extends ActionBarEvent {

    private ActivityMedicalRecordsDetailBinding medicalRecordsDetailBinding;
    private MedicalRecordsDetailAdapter medicalRecordsDetailAdapter;
    /**
     * The adapter holds this same list object, so it is cleared and appended in place, never
     * replaced.
     */
    private List<CaseHistoryBean> caseHistoryBeanList = new ArrayList<>();
    private int patientId;
    /**
     * Next page to request, starting at 1.
     */
    private int page = 1;
    public MedicalRecordsDetailEvent(LibActivity activity) {
        super(activity);
        medicalRecordsDetailBinding = ((MedicalRecordsDetailActivity) activity).medicalRecordsDetailBinding;
        medicalRecordsDetailBinding.setTitle(activity.getString(R.string.i_record));

        // Patient id from "EXTAR_INTEGER", 0 when absent. It is sent to the server as a string.
        patientId = this.activity.getIntent().getIntExtra("EXTAR_INTEGER", 0);

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        //开启自动加载功能
        medicalRecordsDetailBinding.refreshLayout.setEnableAutoLoadMore(true);
        medicalRecordsDetailBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh resets page and clears the list, so it reloads from page 1.
                        refreshLayout.finishRefresh();
                        page = 1;
                        caseHistoryBeanList.clear();
                        if (medicalRecordsDetailAdapter != null) {
                            medicalRecordsDetailAdapter.notifyDataSetChanged();
                        }
                        getCaseHistory();
                        // Switches load-more back on for the layout after each refresh.
                        refreshLayout.setNoMoreData(false);
                    }
                }, 50);
            }
        });
        medicalRecordsDetailBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCaseHistory();
                        // Closes the loading indicator right after the request is sent, not when
                        // its response arrives.
                        refreshLayout.finishLoadMore();
                    }
                }, 50);
            }
        });

        // Starts the first refresh, which runs the onRefresh path above and loads page 1.
        medicalRecordsDetailBinding.refreshLayout.autoRefresh();
    }

    @Override
    public void clickLeftView(View v) {
        super.clickLeftView(v);
        activity.finish();
    }

    private void getCaseHistory() {
        APIManagerUtils.getInstance().getCaseHistory(String.valueOf(patientId), page, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0){
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);

                        Gson gson = new Gson();
                        // Only the "data" array of the response is converted into beans.
                        List<CaseHistoryBean> bean = gson.fromJson(jsonObject.optString("data"), new TypeToken<List<CaseHistoryBean>>() {
                        }.getType());
                        // An empty page does not advance page, so the next load-more asks for the
                        // same page again.
                        if (bean != null && bean.size() > 0) {
                            page++;
                            caseHistoryBeanList.addAll(bean);
                            // Created lazily on the first non-empty page. After that the existing
                            // adapter is only told the shared list changed.
                            if(medicalRecordsDetailAdapter == null){
                                medicalRecordsDetailAdapter = new MedicalRecordsDetailAdapter(MedicalRecordsDetailEvent.this, caseHistoryBeanList);
                                medicalRecordsDetailBinding.medicalRecordsDetailListview.setAdapter(medicalRecordsDetailAdapter);
                            }else {
                                medicalRecordsDetailAdapter.notifyDataSetChanged();
                            }
                        }
                        // The empty view follows the total list size, so it shows only when
                        // nothing has loaded since the last refresh.
                        if (caseHistoryBeanList.size() > 0){
                            medicalRecordsDetailBinding.medicalRecordsEmptyLl.setVisibility(View.GONE);
                        }else {
                            medicalRecordsDetailBinding.medicalRecordsEmptyLl.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    // On failure, obj carries the message to toast.
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }
}
