/*
 * Drives the medical-records screen: it fetches the patient list and shows either a swipe list or
 * the empty-state layout, then routes taps on items, the add buttons and unbinding. Unbinding
 * takes two steps. delete(i) stores the index and opens a confirmation dialog, and sure() unbinds
 * that entry and refetches the whole list on success. The list field is replaced by each fetch and
 * is the one read by onItem, sure and the right-button guard.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.adapter.SwipeRecyclerViewAdapter;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.PatientBean;
import com.android.yunhu.health.user.databinding.ActivityMedicalRecordsBinding;
import com.android.yunhu.health.user.dialog.PromptBoxDialog;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.MedicalRecordsActivity;
import com.android.yunhu.health.user.ui.MedicalRecordsAddActivity;
import com.android.yunhu.health.user.ui.MedicalRecordsDetailActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.List;

public class MedicalRecordsEvent extends ActionBarEvent implements SwipeRecyclerViewAdapter.SwipeRecyclerViewAdapterListener, PromptBoxDialog.PromptBoxDialogListener {
    private ActivityMedicalRecordsBinding medicalRecordsBinding;
    /**
     * Replaced as a whole by each successful fetch, so every index used elsewhere refers to the
     * most recently loaded list.
     */
    private List<PatientBean> patientBeanList;
    private SwipeRecyclerViewAdapter swipeRecyclerViewAdapter;
    private PromptBoxDialog promptBoxDialog;
    /**
     * Position saved by delete() for sure() to read; it indexes the list as it stood when the
     * dialog opened.
     */
    private int deleteIndex;

    public MedicalRecordsEvent(LibActivity activity) {
        super(activity);
        medicalRecordsBinding = ((MedicalRecordsActivity) activity).medicalRecordsBinding;
        medicalRecordsBinding.setTitle(activity.getString(R.string.i_record));
        // One dialog instance is reused for every unbind, and its sure/cancel callbacks come back
        // to this object.
        promptBoxDialog = new PromptBoxDialog(activity, "确定要解绑电子病历？");
        promptBoxDialog.setListener(this);
    }

    /**
     * 获取病历列表
     */
    public void getPatientList() {
        // The handler gets what == 0 with a JSON array string in obj on success; any other value
        // carries an error text in obj that is shown as a toast.
        APIManagerUtils.getInstance().getPatientList(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        // A null or empty parsed list takes the empty-state branch, while a parse
                        // exception is only logged and leaves the views as they were.
                        patientBeanList = new Gson().fromJson((String) msg.obj, new TypeToken<List<PatientBean>>() {
                        }.getType());
                        if (patientBeanList != null && patientBeanList.size() > 0) {
                            medicalRecordsBinding.medicalRecordsEmptyLl.setVisibility(View.GONE);
                            // The add icon is set only once records exist; with none,
                            // clickRightView does nothing and clickBind opens the same add screen.
                            medicalRecordsBinding.setRightID(R.mipmap.icon_add_doctor);
                            medicalRecordsBinding.medicalRecordsRecyclerview.setVisibility(View.VISIBLE);
                            // A fresh adapter is built on every fetch, so the refetch after an
                            // unbind redraws the list from the new data.
                            swipeRecyclerViewAdapter = new SwipeRecyclerViewAdapter(patientBeanList);
                            swipeRecyclerViewAdapter.setListener(MedicalRecordsEvent.this);
                            medicalRecordsBinding.medicalRecordsRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
                            medicalRecordsBinding.medicalRecordsRecyclerview.setAdapter(swipeRecyclerViewAdapter);
                        } else {
                            medicalRecordsBinding.medicalRecordsEmptyLl.setVisibility(View.VISIBLE);
                            medicalRecordsBinding.medicalRecordsRecyclerview.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                    medicalRecordsBinding.medicalRecordsEmptyLl.setVisibility(View.VISIBLE);
                    medicalRecordsBinding.medicalRecordsRecyclerview.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    @Override
    public void clickRightView(View view) {
        super.clickRightView(view);
        if (patientBeanList != null && patientBeanList.size() > 0) {
            goActivty(MedicalRecordsAddActivity.class, 2);
        }
    }

    public void clickBind(View view) {
        goActivty(MedicalRecordsAddActivity.class, 2);
    }

    @Override
    public void delete(int i) {
        deleteIndex = i;
        promptBoxDialog.show();
    }

    @Override
    public void onItem(int i) {
        // Passes the record's id, not its list position, to the detail screen.
        goActivty(MedicalRecordsDetailActivity.class, patientBeanList.get(i).id);
    }

    @Override
    public void sure() {
        // Uses the index saved by delete(); on success the list is fetched again instead of
        // removing the row locally.
        APIManagerUtils.getInstance().unbindPatient(String.valueOf(patientBeanList.get(deleteIndex).id), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    getPatientList();
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    /**
     * Declining leaves the list untouched, and the next delete() simply overwrites deleteIndex.
     */
    @Override
    public void cancel() {

    }
}
