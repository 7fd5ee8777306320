/*
 * Collects a patient's name, gender, birth date and relationship, and submits them through
 * bindPatient; the activity finishes once the server accepts. An integer extra picks the layout.
 * Mode 2 shows the phone rows, hides the skip button and warning, and leaves the relationship
 * unset, while other modes hide the phone rows and preset the relationship to the option at index
 * 1. Gender and relationship both come from a WheelViewDialog, whose result setData routes by the
 * isGender flag. The birth date comes from a DatePickerDialog through onDateSet.
 */
package com.android.yunhu.health.user.event;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.OptionBean;
import com.android.yunhu.health.user.databinding.ActivityMedicalRecordsAddBinding;
import com.android.yunhu.health.user.dialog.WheelViewDialog;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.MedicalRecordsAddActivity;
import com.android.yunhu.health.user.util.TimeUtil;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MedicalRecordsAddEvent extends ActionBarEvent implements DatePickerDialog.OnDateSetListener, WheelViewDialog.WheelViewDialogListener {

    private ActivityMedicalRecordsAddBinding medicalRecordsAddBinding;
    private String mobile;
    /**
     * Mode from "EXTAR_INTEGER", 0 when absent. Mode 1 shows the skip button, 3 and 4 choose the
     * warning text, and 2 selects the phone layout.
     */
    private int type;

    private DatePickerDialog datePickerDialog;
    private List<OptionBean> relationList;
    private List<OptionBean> genderList;

    /**
     * Chosen option values as strings. They stay null until chosen, and bindPatient reports a null
     * as a missing field.
     */
    private String relationOption;
    private String genderOption;

    private WheelViewDialog wheelViewDialog;
    /**
     * Tells setData whether the open dialog is for gender. It is set just before each dialog
     * opens.
     */
    private boolean isGender;

    public MedicalRecordsAddEvent(LibActivity activity) {
        super(activity);
        medicalRecordsAddBinding = ((MedicalRecordsAddActivity) activity).medicalRecordsAddBinding;

        // Takes "mobile" from the stored login response. If that cannot be parsed, mobile stays
        // null and the phone field is left empty.
        String s = (String) SharePreferenceUtil.get(this.activity, "LOGIN_INFO", "");
        type = activity.getIntent().getIntExtra("EXTAR_INTEGER", 0);
        try {
            mobile = new JSONObject(s).optString("mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        medicalRecordsAddBinding.medicalRecordsAddPhone.setText(mobile);

        if (type == 2){
            medicalRecordsAddBinding.medicalRecordsAddPhoneView.setVisibility(View.VISIBLE);
            medicalRecordsAddBinding.medicalRecordsAddPhoneRl.setVisibility(View.VISIBLE);

            medicalRecordsAddBinding.medicalRecordsAddSkip.setVisibility(View.GONE);
            medicalRecordsAddBinding.medicalRecordsAddWarn.setVisibility(View.GONE);

            medicalRecordsAddBinding.setTitle(activity.getString(R.string.associated_medical_records));
        }else {
            medicalRecordsAddBinding.medicalRecordsAddPhoneView.setVisibility(View.GONE);
            medicalRecordsAddBinding.medicalRecordsAddPhoneRl.setVisibility(View.GONE);

            medicalRecordsAddBinding.medicalRecordsAddWarn.setVisibility(View.VISIBLE);

            medicalRecordsAddBinding.setTitle(activity.getString(R.string.patient_information));
            medicalRecordsAddBinding.medicalRecordsAddSkip.setVisibility(type == 1 ? View.VISIBLE : View.GONE);

            // Modes other than 3 and 4 keep the layout's default warning text.
            if (type == 3){
                medicalRecordsAddBinding.medicalRecordsAddWarnTv.setText(R.string.patient_information_add_warn);
            }else if (type == 4){
                medicalRecordsAddBinding.medicalRecordsAddWarnTv.setText(R.string.patient_information_leave_message_warn);
            }
        }
        // Runs after type is known, because init presets the relationship depending on it.
        init();
    }

    private void init() {
        Calendar calendar = Calendar.getInstance();
        // Opens on today's date. Calendar months are zero-based, as DatePickerDialog expects.
        datePickerDialog = new DatePickerDialog(activity, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Date date = Calendar.getInstance().getTime();
        try {
            // Limits the picker to dates from 1900-01-01 to now. If TimeUtil or a setter throws,
            // the exception is ignored and any limit not yet set stays unset.
            datePicker.setMinDate(TimeUtil.getLongTimeYYYYMMDD("1900-01-01"));
            datePicker.setMaxDate(date.getTime());
        }catch (Exception e){

        }

        // List index matches value, from index 0 with value 0 up to index 4 with value 4, so
        // relationList.get(1) has value 1.
        relationList = new ArrayList<>();
        OptionBean optionBean0 = new OptionBean();
        optionBean0.name = "其他";
        optionBean0.value = 0;
        relationList.add(optionBean0);

        OptionBean optionBean4 = new OptionBean();
        optionBean4.name = "自己";
        optionBean4.value = 1;
        relationList.add(optionBean4);

        OptionBean optionBean1 = new OptionBean();
        optionBean1.name = "配偶";
        optionBean1.value = 2;
        relationList.add(optionBean1);

        OptionBean optionBean2 = new OptionBean();
        optionBean2.name = "子女";
        optionBean2.value = 3;
        relationList.add(optionBean2);

        OptionBean optionBean3 = new OptionBean();
        optionBean3.name = "父母";
        optionBean3.value = 4;
        relationList.add(optionBean3);

        // Outside mode 2 the relationship starts at the entry at index 1, so relationOption is "1"
        // without the dialog ever opening. In mode 2 it stays null until the user picks one.
        if (type != 2){
            medicalRecordsAddBinding.medicalRecordsAddRelation.setText(relationList.get(1).name);
            relationOption = String.valueOf(relationList.get(1).value);
        }

        // Gender values start at 2: the first entry is 2 and the second is 3, so genderOption
        // becomes "2" or "3".
        genderList = new ArrayList<>();
        OptionBean genderBean0 = new OptionBean();
        genderBean0.name = "男";
        genderBean0.value = 2;
        genderList.add(genderBean0);

        OptionBean genderBean1 = new OptionBean();
        genderBean1.name = "女";
        genderBean1.value = 3;
        genderList.add(genderBean1);
    }

    @Override
    public void clickLeftView(View v) {
        super.clickLeftView(v);
        activity.finish();
    }

    /**
     * 与就诊人的关系
     *
     * @param view
     */
    public void clickRelation(View view) {
        isGender = false;
        showWheelView(relationList, 1);
    }

    /**
     * 性别
     *
     * @param view
     */
    public void clickGender(View view) {
        isGender = true;
        showWheelView(genderList, 0);
    }

    /**
     * Builds a new dialog on each tap from the list, the index argument (1 for relationship, 0 for
     * gender) and an empty string. This object receives the choice through setData.
     */
    private void showWheelView(List<OptionBean> list, int index) {
        wheelViewDialog = new WheelViewDialog(activity, list, index, "");
        wheelViewDialog.setListener(this);
        wheelViewDialog.show();
    }

    /**
     * 出生年月
     *
     * @param view
     */
    public void clickBirth(View view) {
        datePickerDialog.show();
    }

    /**
     * 跳过
     *
     * @param view
     */
    public void clickSkip(View view) {
        // The skip button is visible only in mode 1, and it leaves without binding.
        activity.finish();
    }

    public void clickSure(View view){
        // Runs the base right-view handler first, then submits.
        super.clickRightView(view);
        bindPatient();
    }

    /**
     * Checks name, gender, birth and relationship in that order and toasts the first one missing.
     * The request is sent only when all four are present.
     */
    private void bindPatient() {
        String name = medicalRecordsAddBinding.medicalRecordsAddName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showShort(activity, R.string.please_enter_your_name);
            return;
        }
        if (TextUtils.isEmpty(genderOption)) {
            ToastUtil.showShort(activity, R.string.please_select_gender);
            return;
        }
        String birth = medicalRecordsAddBinding.medicalRecordsAddBirth.getText().toString().trim();
        if (TextUtils.isEmpty(birth)) {
            ToastUtil.showShort(activity, R.string.please_select_birth);
            return;
        }
        if (TextUtils.isEmpty(relationOption)) {
            ToastUtil.showShort(activity, R.string.please_select_relation);
            return;
        }
        // Sends the stored login number, not the text of the phone field shown in mode 2. On what
        // 0 the screen closes; otherwise the server message is toasted and the entries remain.
        APIManagerUtils.getInstance().bindPatient(name, mobile, genderOption, birth, relationOption, new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0){
                    activity.finish();
                }else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The month arrives zero-based and is raised by one, with single digits padded by a zero.
        // Year 1990, month 2, day 5 gives "1990-03-05". Month 9, day 12 gives "10" and "12", since
        // month > 8 and day > 9 skip the padding.
        String birth = year + "-" + (month > 8 ? "" : "0") + (month + 1) + "-" + (dayOfMonth > 9 ? "" : "0") + dayOfMonth;
        medicalRecordsAddBinding.medicalRecordsAddBirth.setText(birth);
    }

    @Override
    public void setData(OptionBean optionBean) {
        // isGender picks which field takes the choice, and each dialog path sets it first, so a
        // relationship option is never stored as a gender.
        if (isGender){
            genderOption = String.valueOf(optionBean.value);
            medicalRecordsAddBinding.medicalRecordsAddGender.setText(optionBean.name);
        }else {
            relationOption = String.valueOf(optionBean.value);
            medicalRecordsAddBinding.medicalRecordsAddRelation.setText(optionBean.name);
        }
    }
}
