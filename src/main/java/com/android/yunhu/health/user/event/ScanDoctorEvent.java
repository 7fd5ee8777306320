/*
 * Drives a doctor profile screen for the doctor id and flag passed in the intent. It loads the
 * doctor's details and shows either a detail panel or an add panel, depending on whether the
 * doctor is already a friend. It then lets the user start a chat session. The patient list fetched
 * by getPatientList decides what the add and send-message buttons do: with no patients they open
 * the record-add screen, with one a session starts at once, and with more a selection dialog is
 * shown. Each request answers through a Handler where what == 0 means success and obj holds the
 * JSON text, otherwise an error message for a toast.
 */
package com.android.yunhu.health.user.event;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.DoctorBean;
import com.android.yunhu.health.user.bean.PatientBean;
import com.android.yunhu.health.user.bean.SessionBean;
import com.android.yunhu.health.user.databinding.ActivityScanDoctorBinding;
import com.android.yunhu.health.user.dialog.SelectPatientDialog;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.AddStateActivity;
import com.android.yunhu.health.user.ui.CustomerServiceActivity;
import com.android.yunhu.health.user.ui.MedicalRecordsAddActivity;
import com.android.yunhu.health.user.ui.ScanDoctorActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.List;

public class ScanDoctorEvent extends ActionBarEvent {
    private ActivityScanDoctorBinding scanDoctorBinding;
    private int doctorId;
    /**
     * When true, the leave-message section is hidden as soon as the screen loads.
     */
    private boolean isShow;
    /**
     * Stays null until the doctorInfo response parses, which is why clickSendMessage checks it
     * before building a session.
     */
    private DoctorBean bean;
    /**
     * Built only when getPatientList succeeds; clickSendMessage shows it when there is more than
     * one patient.
     */
    private SelectPatientDialog selectPatientDialog;
    /**
     * Null until getPatientList succeeds; both buttons treat null the same as an empty list and
     * send the user to the record-add screen.
     */
    private List<PatientBean> patientBeanList;

    public ScanDoctorEvent(LibActivity activity) {
        super(activity);
        // The activity must be a ScanDoctorActivity or this cast throws. The doctor request starts
        // here, while the patient list is loaded separately through the public getPatientList.
        scanDoctorBinding = ((ScanDoctorActivity) activity).scanDoctorBinding;
        getDoctorInfo();
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    public void clickFinish(View view) {
        activity.finish();
    }

    private void getDoctorInfo() {
        // A missing id extra gives 0, which is still sent to doctorInfo as the string "0".
        doctorId = activity.getIntent().getIntExtra("EXTAR_INTEGER", 0);
        isShow = activity.getIntent().getBooleanExtra("EXTAR_BOOLEAN", false);
        if (isShow) {
            scanDoctorBinding.scanDoctorDetailLeaveMessage.setVisibility(View.GONE);
        }
        // The anonymous Handler is bound to the looper of the thread that creates it, so
        // handleMessage runs there and touches the views from that thread.
        APIManagerUtils.getInstance().doctorInfo(String.valueOf(doctorId), new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        // Any parse or view error is only printed, which leaves the screen partly
                        // filled.
                        bean = new Gson().fromJson((String) msg.obj, DoctorBean.class);
                        scanDoctorBinding.setTitle(bean.doctor_name);
                        scanDoctorBinding.scanDoctorName.setText(bean.doctor_name);
                        scanDoctorBinding.scanDoctorClinic.setText(bean.hospital_name);
                        Glide.with((Activity) activity).load(bean.door_head_photo)
                                .placeholder(R.mipmap.icon_image_loading).error(R.mipmap.icon_default_clinic)
                                .crossFade().into(scanDoctorBinding.scanDoctorIcon);
                        // Only is_friend == 1 shows the detail panel and distance; any other value
                        // shows the add panel instead.
                        if (bean.is_friend == 1) {
                            scanDoctorBinding.scanDoctorDetailLl.setVisibility(View.VISIBLE);
                            scanDoctorBinding.scanDoctorAddLl.setVisibility(View.GONE);
                            scanDoctorBinding.scanDoctorDetail.setText(bean.detail);
                            // Distances above 1000 m are shown in km
                            String distanceStr;
                            // The test is strictly greater, so a distance of exactly 1000 still
                            // shows as "1000m".
                            if (bean.distance > 1000) {
                                distanceStr = "距离" + bean.distance / 1000 + "km";
                            } else {
                                distanceStr = "距离" + bean.distance + "m";
                            }
                            scanDoctorBinding.scanDoctorDistance.setText(distanceStr);
                        } else {
                            scanDoctorBinding.scanDoctorDetailLl.setVisibility(View.GONE);
                            scanDoctorBinding.scanDoctorAddLl.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    public void getPatientList() {
        APIManagerUtils.getInstance().getPatientList(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        // Each successful response replaces the list and rebuilds the dialog
                        // around the new list.
                        patientBeanList = new Gson().fromJson((String) msg.obj, new TypeToken<List<PatientBean>>() {
                        }.getType());
                        selectPatientDialog = new SelectPatientDialog(activity, patientBeanList);
                        selectPatientDialog.setListener(new SelectPatientDialog.SelectPatientDialogListener() {
                            @Override
                            public void selectPatient(String patientId) {
                                // Choosing a patient in the dialog starts a session with that
                                // patient and the loaded doctor's id.
                                createSession(patientId, String.valueOf(bean.doctor_id));
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    public void clickImmediatelyAdd(View view) {
        // With patients already on file, the add-state screen gets the doctor id. Otherwise the
        // record-add screen gets 3, while clickSendMessage passes 4.
        if (patientBeanList != null && patientBeanList.size() > 0) {
            goActivty(AddStateActivity.class, doctorId);
        } else {
            goActivty(MedicalRecordsAddActivity.class, 3);
        }
    }

    public void clickSendMessage(View view) {
        if (patientBeanList != null && patientBeanList.size() > 0) {
            if (patientBeanList.size() == 1) {
                if (bean != null) {
                    // A single patient skips the dialog. If the doctor details have not loaded
                    // yet, the tap does nothing.
                    createSession(String.valueOf(patientBeanList.get(0).id), String.valueOf(bean.doctor_id));
                }
            } else {
                selectPatientDialog.show();
            }
        } else {
            goActivty(MedicalRecordsAddActivity.class, 4);
        }
    }

    /**
     * The parameters arrive as patient then doctor, but they are passed to the API as doctor then
     * patient. On success the parsed session is handed to the chat screen.
     */
    private void createSession(String patientId, String doctorId) {
        APIManagerUtils.getInstance().createSession(doctorId, patientId, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        SessionBean sessionBean = new Gson().fromJson((String) msg.obj, SessionBean.class);
                        goActivty(CustomerServiceActivity.class, sessionBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }
}
