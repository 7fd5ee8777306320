/*
 * Shows a user's profile and sends each edited field to the server. The constructor reads the
 * profile from the launching intent, requests the option lists that map numeric codes to display
 * names, and builds the date picker and the height and weight ranges. Each click handler loads the
 * shared fields stringList, util and index and then opens a wheel dialog. The dialog calls back
 * setData, which works out from stringList which field was edited, sends the update, and changes
 * the label and the in-memory profile only after the server reports success. Birthday edits go
 * through the date picker and onDateSet instead.
 */
package com.android.yunhu.health.user.event;

import android.app.DatePickerDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.DatumOptionBean;
import com.android.yunhu.health.user.bean.OptionBean;
import com.android.yunhu.health.user.bean.UserInfoBean;
import com.android.yunhu.health.user.databinding.ActivityPersonalInformationBinding;
import com.android.yunhu.health.user.dialog.WheelViewDialog;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.PersonalInformationActivity;
import com.android.yunhu.health.user.util.TimeUtil;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonalInformationEvent extends ActionBarEvent implements WheelViewDialog.WheelViewDialogListener, DatePickerDialog.OnDateSetListener {

    private ActivityPersonalInformationBinding personalInformationBinding;
    private UserInfoBean userInfoBean;
    private DatumOptionBean datumOptionBean;
    private List<OptionBean> heightList;
    private List<OptionBean> weightList;
    /**
     * The list the wheel is currently showing; setData tells which field was edited only by which
     * source list this refers to, so it must be set before each showDialog.
     */
    private List<OptionBean> stringList;
    /**
     * Unit suffix passed to the wheel and appended to the height and weight labels; it is empty
     * for the coded options.
     */
    private String util;
    private WheelViewDialog wheelViewDialog;
    /**
     * Starting wheel position for the next showDialog, recomputed by every click handler.
     */
    private int index;
    private DatePickerDialog datePickerDialog;

    public PersonalInformationEvent(LibActivity activity) {
        super(activity);
        personalInformationBinding = ((PersonalInformationActivity) activity).personalInformationBinding;
        personalInformationBinding.setTitle(activity.getString(R.string.personal_data));
        // Every label below is filled from this same object, and each successful update writes
        // back into it, so later clicks open the wheel at the new value.
        userInfoBean = (UserInfoBean) activity.getIntent().getSerializableExtra("EXTAR_SERIALIZABLE");
        // The option lists come back through a Handler; until initView runs on success, the coded
        // labels stay unfilled and datumOptionBean stays null.
        getDatumOption();
        initData();
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens on today's date.
        datePickerDialog = new DatePickerDialog(activity, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Date date = Calendar.getInstance().getTime();
        // If computing or setting a bound throws, the exception is swallowed and any remaining
        // bound is not set.
        try {
            datePicker.setMinDate(TimeUtil.getLongTimeYYYYMMDD("1900-01-01"));
            datePicker.setMaxDate(date.getTime());
        } catch (Exception e) {
        }

        // 251 entries from 50 to 300, so position i holds the value 50 + i; clickHeight relies on
        // this offset.
        heightList = new ArrayList<>();
        for (int i = 50; i <= 300; i++) {
            OptionBean optionBean = new OptionBean();
            optionBean.name = String.valueOf(i);
            optionBean.value = i;
            heightList.add(optionBean);
        }

        // 141 entries from 10 to 150, so position i holds the value 10 + i; clickWeight relies on
        // this offset.
        weightList = new ArrayList<>();
        for (int i = 10; i <= 150; i++) {
            OptionBean optionBean = new OptionBean();
            optionBean.name = String.valueOf(i);
            optionBean.value = i;
            weightList.add(optionBean);
        }
    }

    private void getDatumOption() {
        // A what of 0 means success with a JSON string in obj; any other what carries error text
        // in obj, which is shown as a toast.
        APIManagerUtils.getInstance().datumOption(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        datumOptionBean = new Gson().fromJson((String) msg.obj, DatumOptionBean.class);
                        initView();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else
                    ToastUtil.showShort(activity, (String) msg.obj);
            }
        });
    }

    private void initView() {
        // Each loop shows the name of the option whose value equals the user's stored code; if
        // several match, the last one wins, and if none match, the label keeps its previous text.
        for (int i = 0; i < datumOptionBean.sex.size(); i++)
            if (datumOptionBean.sex.get(i).value == userInfoBean.sex)
                personalInformationBinding.personalInformationGender.setText(datumOptionBean.sex.get(i).name);
        personalInformationBinding.personalInformationBirthday.setText(userInfoBean.birthday);
        // Height and weight are stored as plain numbers, so they get a unit appended instead of
        // being looked up.
        personalInformationBinding.personalInformationHeight.setText(userInfoBean.height + "cm");
        personalInformationBinding.personalInformationWeight.setText(userInfoBean.weight + "kg");
        for (int i = 0; i < datumOptionBean.marriage.size(); i++)
            if (datumOptionBean.marriage.get(i).value == userInfoBean.marriage)
                personalInformationBinding.personalInformationMarriage.setText(datumOptionBean.marriage.get(i).name);
        for (int i = 0; i < datumOptionBean.culture.size(); i++)
            if (datumOptionBean.culture.get(i).value == userInfoBean.culture)
                personalInformationBinding.personalInformationCulture.setText(datumOptionBean.culture.get(i).name);
        for (int i = 0; i < datumOptionBean.profession.size(); i++)
            if (datumOptionBean.profession.get(i).value == userInfoBean.profession)
                personalInformationBinding.personalInformationProfessional.setText(datumOptionBean.profession.get(i).name);
        for (int i = 0; i < datumOptionBean.medical_insurance_type.size(); i++)
            if (datumOptionBean.medical_insurance_type.get(i).value == userInfoBean.medical_insurance_type)
                personalInformationBinding.personalInformationHealthCareType.setText(datumOptionBean.medical_insurance_type.get(i).name);
    }

    /**
     * Like culture, profession and insurance type, index is reset here, so when nothing
     * matches the wheel opens at the first option.
     */
    public void clickGender(View view) {
        // Reads datumOptionBean, so it depends on the option response having already been parsed.
        stringList = datumOptionBean.sex;
        util = "";
        index = 0;
        for (int i = 0; i < stringList.size(); i++)
            if (stringList.get(i).value == userInfoBean.sex)
                index = i;
        showDialog();
    }

    public void clickBirthday(View view) {
        // Birthday does not use the wheel; the picker reports the chosen date through onDateSet.
        datePickerDialog.show();
    }

    public void clickHeight(View view) {
        stringList = heightList;
        util = "cm";
        // The position is the height minus the list's first value, so 170 opens at index 120; a
        // stored height of 50 or less falls back to index 120, which is 170.
        if (userInfoBean.height > 50) index = userInfoBean.height - 50;
        else index = 120;
        showDialog();
    }

    public void clickWeight(View view) {
        stringList = weightList;
        util = "kg";
        // A weight of 65 opens at index 55; a stored weight of 10 or less falls back to index 60,
        // which is 70 kg.
        if (userInfoBean.weight > 10) index = userInfoBean.weight - 10;
        else index = 60;
        showDialog();
    }

    /**
     * As with gender, index is reset before the search, so an unmatched value opens at the
     * first option.
     */
    public void clickMarriage(View view) {
        stringList = datumOptionBean.marriage;
        util = "";
        index = 0;
        for (int i = 0; i < stringList.size(); i++)
            if (stringList.get(i).value == userInfoBean.marriage)
                index = i;
        showDialog();
    }

    public void clickCulture(View view) {
        stringList = datumOptionBean.culture;
        util = "";
        index = 0;
        for (int i = 0; i < stringList.size(); i++)
            if (stringList.get(i).value == userInfoBean.culture)
                index = i;
        showDialog();
    }

    public void clickProfessional(View view) {
        stringList = datumOptionBean.profession;
        util = "";
        index = 0;
        for (int i = 0; i < stringList.size(); i++)
            if (stringList.get(i).value == userInfoBean.profession)
                index = i;
        showDialog();
    }

    public void clickHealthCareType(View view) {
        stringList = datumOptionBean.medical_insurance_type;
        util = "";
        index = 0;
        for (int i = 0; i < stringList.size(); i++)
            if (stringList.get(i).value == userInfoBean.medical_insurance_type)
                index = i;
        showDialog();
    }

    private void showDialog() {
        // A new dialog is built on each click from the current shared fields, and this object is
        // registered to receive the chosen option.
        wheelViewDialog = new WheelViewDialog(activity, stringList, index, util);
        wheelViewDialog.setListener(this);
        wheelViewDialog.show();
    }

    @Override
    public void setData(OptionBean optionBean) {
        // Only this first branch checks datumOptionBean for null; height and weight are tested
        // before the other coded lists, so they can be matched even if the option lists never
        // arrived.
        if (datumOptionBean != null && stringList.equals(datumOptionBean.sex)) {
            // Choosing the current value sends no request.
            if (userInfoBean.sex != optionBean.value)
                APIManagerUtils.getInstance().updateSex(String.valueOf(optionBean.value), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            // The profile and the label change only after the server confirms the
                            // update; on failure, both stay as they were and the server's message
                            // is shown.
                            userInfoBean.sex = optionBean.value;
                            personalInformationBinding.personalInformationGender.setText(optionBean.name);
                        } else
                            ToastUtil.showShort(activity, (String) msg.obj);
                    }
                });
        } else if (stringList.equals(heightList)) {
            if (userInfoBean.height != optionBean.value)
                APIManagerUtils.getInstance().updateHeight(optionBean.name, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            userInfoBean.height = optionBean.value;
                            // The unit is appended from util, which is read at the moment the
                            // reply arrives.
                            personalInformationBinding.personalInformationHeight.setText(optionBean.name + util);
                        } else
                            ToastUtil.showShort(activity, (String) msg.obj);
                    }
                });
        } else if (stringList.equals(weightList)) {
            if (userInfoBean.weight != optionBean.value)
                APIManagerUtils.getInstance().updateWeight(optionBean.name, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            userInfoBean.weight = optionBean.value;
                            personalInformationBinding.personalInformationWeight.setText(optionBean.name + util);
                        } else
                            ToastUtil.showShort(activity, (String) msg.obj);
                    }
                });
        } else if (stringList.equals(datumOptionBean.marriage)) {
            if (userInfoBean.marriage != optionBean.value)
                APIManagerUtils.getInstance().updateMarriage(String.valueOf(optionBean.value), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            userInfoBean.marriage = optionBean.value;
                            personalInformationBinding.personalInformationMarriage.setText(optionBean.name);
                        } else
                            ToastUtil.showShort(activity, (String) msg.obj);
                    }
                });
        } else if (stringList.equals(datumOptionBean.culture)) {
            if (userInfoBean.culture != optionBean.value)
                APIManagerUtils.getInstance().updateCulture(String.valueOf(optionBean.value), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            userInfoBean.culture = optionBean.value;
                            personalInformationBinding.personalInformationCulture.setText(optionBean.name);
                        } else
                            ToastUtil.showShort(activity, (String) msg.obj);
                    }
                });
        } else if (stringList.equals(datumOptionBean.profession)) {
            if (userInfoBean.profession != optionBean.value)
                APIManagerUtils.getInstance().updateProfession(String.valueOf(optionBean.value), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            userInfoBean.profession = optionBean.value;
                            personalInformationBinding.personalInformationProfessional.setText(optionBean.name);
                        } else
                            ToastUtil.showShort(activity, (String) msg.obj);
                    }
                });
        } else if (stringList.equals(datumOptionBean.medical_insurance_type)) {
            if (userInfoBean.medical_insurance_type != optionBean.value)
                APIManagerUtils.getInstance().updateMedicalInsuranceType(String.valueOf(optionBean.value), new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            userInfoBean.medical_insurance_type = optionBean.value;
                            personalInformationBinding.personalInformationHealthCareType.setText(optionBean.name);
                        } else
                            ToastUtil.showShort(activity, (String) msg.obj);
                    }
                });
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, so one is added, and single digits get a leading zero;
        // for example, 1990, month 2, day 5 becomes "1990-03-05", the same shape as the stored
        // birthday string it is compared with.
        final String date = year + "-" + (month > 8 ? "" : "0") + (month + 1) + "-" + (dayOfMonth > 9 ? "" : "0") + dayOfMonth;
        // An unchanged date sends no request; on success, the stored birthday and the label take
        // the new string.
        if (!date.equals(userInfoBean.birthday))
            APIManagerUtils.getInstance().updateBirthday(date, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        userInfoBean.birthday = date;
                        personalInformationBinding.personalInformationBirthday.setText(userInfoBean.birthday);
                    } else
                        ToastUtil.showShort(activity, (String) msg.obj);
                }
            });
    }
}
