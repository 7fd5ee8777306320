/*
 * Lists inspection reports in pages and lets the user filter them by date range, keyword and name.
 * initRefreshLayout hooks pull-to-refresh and load-more to getInspectionReport and triggers the
 * first load; each request uses the shared page counter and the last confirmed filter values. A
 * screening mode swaps the action bar and shows the filter panel; clickSure applies the filters
 * from the first page, and the response handler closes the panel, appends results and updates the
 * empty-state view. One date picker serves both date fields, with isStart choosing the target.
 */
package com.android.yunhu.health.user.event;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.InspectionReportAdapter;
import com.android.yunhu.health.user.base.InspectionReportBean;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivityInspectionReportBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.InspectionReportActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class InspectionReportEvent extends ActionBarEvent implements DatePickerDialog.OnDateSetListener {

    private ActivityInspectionReportBinding inspectionReportBinding;
    private DatePickerDialog datePickerDialog;
    /**
     * True while the picker was opened for the start date, false for the end date; read in
     * onDateSet.
     */
    private boolean isStart;
    /**
     * True while the filter panel is shown; the back button and a successful load both leave this
     * mode through returnBack.
     */
    private boolean isScreening;
    /**
     * Next page to request, starting at 1; it advances only when a response returns at least one
     * report and goes back to 1 when filters are applied.
     */
    private int page = 1;
    private String startDate;
    private String endDate;
    private String key;
    private String name;
    private InspectionReportAdapter inspectionReportAdapter;
    private List<InspectionReportBean> inspectionReportBeanList = new ArrayList<>();
    /**
     * Records whether the last response left the list empty, so returnBack can restore the
     * empty-state view after the filter panel hid it.
     */
    private boolean isempty;

    public InspectionReportEvent(LibActivity activity) {
        super(activity);
        inspectionReportBinding = ((InspectionReportActivity) activity).inspectionReportBinding;
        inspectionReportBinding.setTitle(activity.getString(R.string.i_report));
        inspectionReportBinding.setRightTxt(activity.getString(R.string.screening));
        Calendar c = Calendar.getInstance();
        datePickerDialog = new DatePickerDialog(this.activity, this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        inspectionReportBinding.refreshLayout.setEnableAutoLoadMore(true);
        //刷新监听器
        inspectionReportBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull final RefreshLayout refreshLayout) {
                // Work is deferred by 50 ms on the layout's view queue; the refresh indicator is
                // closed before the request starts, and the no-more-data state is cleared so
                // load-more works again.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishRefresh();
                        getInspectionReport();
                        refreshLayout.setNoMoreData(false);
                    }
                }, 50);
            }
        });
        //加载更多监听器
        inspectionReportBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the page held in page with the current filters, and ends the
                        // load-more indicator right away without waiting for the response.
                        getInspectionReport();
                        refreshLayout.finishLoadMore();
                    }
                }, 50);
            }
        });
        inspectionReportBinding.refreshLayout.autoRefresh();
    }


    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        // Routing back through returnBack makes the first tap close the filter panel and only a
        // second tap finish the activity.
        returnBack();
    }

    @Override
    public void clickRightView(View view) {
        super.clickRightView(view);
        // Ignored while already filtering; clearing the right text removes the button's label
        // until returnBack restores it.
        if (!isScreening) {
            isScreening = true;
            inspectionReportBinding.setRightTxt("");
            inspectionReportBinding.inspectionRecordsEmptyLl.setVisibility(View.GONE);
            inspectionReportBinding.setTitle(activity.getString(R.string.screening) + activity.getString(R.string.i_report));
            inspectionReportBinding.inspectionReportScreening.setVisibility(View.VISIBLE);

        }
    }

    public void returnBack() {
        if (isScreening) {
            if (isempty) {
                inspectionReportBinding.inspectionRecordsEmptyLl.setVisibility(View.VISIBLE);
            } else {
                inspectionReportBinding.inspectionRecordsEmptyLl.setVisibility(View.GONE);
            }
            inspectionReportBinding.inspectionReportScreening.setVisibility(View.GONE);
            inspectionReportBinding.setTitle(activity.getString(R.string.i_report));
            inspectionReportBinding.setRightTxt(activity.getString(R.string.screening));
            isScreening = false;
        } else {
            activity.finish();
        }
    }

    public void clickStartTime(View view) {
        isStart = true;
        datePickerDialog.show();
    }

    public void clickEndTime(View view) {
        isStart = false;
        datePickerDialog.show();
    }

    /**
     * Clears only the input fields; the filter values already applied stay in use until clickSure
     * reads the fields again.
     */
    public void clickReset(View view) {
        inspectionReportBinding.inspectionReportStart.setText("");
        inspectionReportBinding.inspectionReportEnd.setText("");
        inspectionReportBinding.inspectionReportKey.setText("");
        inspectionReportBinding.inspectionReportName.setText("");
    }

    public void clickSure(View view) {
        startDate = inspectionReportBinding.inspectionReportStart.getText().toString();
        endDate = inspectionReportBinding.inspectionReportEnd.getText().toString();
        key = inspectionReportBinding.inspectionReportKey.getText().toString();
        name = inspectionReportBinding.inspectionReportName.getText().toString();
        // Needs at least one non-empty condition, so a keyword alone is enough, while all four
        // blank only shows a prompt.
        if (TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) && TextUtils.isEmpty(key) && TextUtils.isEmpty(name)) {
            ToastUtil.showShort(activity, R.string.please_set_the_filter_conditions);
        } else {
            // Starts over from the first page and empties the shared list so filtered results do
            // not mix with earlier ones.
            page = 1;
            inspectionReportBeanList.clear();
            if (inspectionReportAdapter != null) {
                inspectionReportAdapter.notifyDataSetChanged();
            }
            getInspectionReport();
        }
    }

    private void getInspectionReport() {
        APIManagerUtils.getInstance().getInspectionReport(startDate, endDate, key, name, page, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    if (isScreening) {
                        // A successful response while filtering closes the panel before the
                        // results are shown.
                        returnBack();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        List<InspectionReportBean> data = new Gson().fromJson(jsonObject.optString("data"), new TypeToken<List<InspectionReportBean>>() {
                        }.getType());
                        // An empty or missing data array leaves page and the list unchanged; e.g.
                        // on page 2 with ten reports, page becomes 3 and the ten are appended.
                        if (null != data && data.size() > 0) {
                            page++;
                            inspectionReportBeanList.addAll(data);
                            // The adapter is created on the first non-empty page and reused
                            // afterwards with a change notification.
                            if (inspectionReportAdapter == null) {
                                inspectionReportAdapter = new InspectionReportAdapter(InspectionReportEvent.this, inspectionReportBeanList);
                                inspectionReportBinding.inspectionReportListview.setAdapter(inspectionReportAdapter);
                            } else {
                                inspectionReportAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure while filtering, the date and keyword filters are cleared so the
                    // next request runs without them.
                    if (isScreening) {
                        startDate = "";
                        endDate = "";
                        key = "";
                    }
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
                // Runs after every response, successful or not, so the empty-state view follows
                // the current list size.
                if (inspectionReportBeanList.size()>0){
                    isempty = false;
                    inspectionReportBinding.inspectionRecordsEmptyLl.setVisibility(View.GONE);
                }else {
                    isempty = true;
                    inspectionReportBinding.inspectionRecordsEmptyLl.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, hence month + 1; padding gives two digits, e.g. month
        // 0 and day 7 produce -01-07, and month 9 and day 15 produce -10-15.
        String date = year + "-" + (month > 8 ? "" : "0") + (month + 1) + "-" + (dayOfMonth > 9 ? "" : "0") + dayOfMonth;
        if (isStart) {
            inspectionReportBinding.inspectionReportStart.setText(date);
        } else {
            inspectionReportBinding.inspectionReportEnd.setText(date);
        }
    }
}
