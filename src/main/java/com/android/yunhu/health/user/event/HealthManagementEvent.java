/*
 * Drives the health management hub: it shows the user's name and avatar, a profile-completion
 * link, and entry points to reports, records and web pages. The constructor builds a salt/token
 * query string from the stored LOGIN_INFO JSON and requests the basic profile at once, while
 * getUserInformation fetches the detailed profile that clickPersonalInformation later passes on.
 * Both requests report through a Handler whose what is 0 on success with a JSON string in obj; any
 * other value carries a message shown as a toast.
 */
package com.android.yunhu.health.user.event;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.UserBean;
import com.android.yunhu.health.user.bean.UserInfoBean;
import com.android.yunhu.health.user.databinding.ActivityHealthManagementBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.EcgRecordsActivity;
import com.android.yunhu.health.user.ui.HealthManagementActivity;
import com.android.yunhu.health.user.ui.InspectionReportActivity;
import com.android.yunhu.health.user.ui.MedicalRecordsActivity;
import com.android.yunhu.health.user.ui.PersonalInformationActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthManagementEvent extends ActionBarEvent {

    private ActivityHealthManagementBinding healthManagementBinding;
    private UserBean bean;
    private String loginInfo;
    /**
     * Filled only by a successful getUserInformation response; until then it is null.
     */
    private UserInfoBean userInfoBean;

    public HealthManagementEvent(LibActivity activity) {
        super(activity);
        healthManagementBinding = ((HealthManagementActivity) activity).healthManagementBinding;
        healthManagementBinding.setTitle(activity.getString(R.string.health_management));
        // Defaults to an empty string, which is not valid JSON, so with no stored login the parse
        // fails, the exception is only printed and loginInfo stays null.
        String string = (String) SharePreferenceUtil.get(this.activity, "LOGIN_INFO", "");
        try {
            JSONObject jsonObject = new JSONObject(string);
            // Example: stored {"salt":"s1","token":"t1"} gives salt=s1&token=t1; optString yields
            // an empty value for a missing key.
            loginInfo = "salt=" + jsonObject.optString("salt") + "&token=" + jsonObject.optString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        userInfo();
    }


    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    private void userInfo() {
        APIManagerUtils.getInstance().userInfo(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        // Parsing or view errors are caught and printed, leaving the name and
                        // avatar as they were.
                        bean = new Gson().fromJson((String) msg.obj, UserBean.class);
                        healthManagementBinding.healthManagementName.setText(bean.nickname);
                        // The cast assumes the event was created with an Activity; the error
                        // drawable replaces the avatar when loading head_url fails.
                        Glide.with((Activity) activity)
                                .load(bean.head_url)
                                .error(R.mipmap.icon_image_error)
                                .crossFade()
                                .into(healthManagementBinding.healthManagementIcon);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    public void getUserInformation() {
        APIManagerUtils.getInstance().userDatum(new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0) {
                    try {
                        userInfoBean = new Gson().fromJson((String) msg.obj, UserInfoBean.class);
                        String desc = "";
                        // fill_cale is a numeric percentage string: "80" yields 资料完成度80%,去完善>,
                        // while "100" or more yields only 去编辑>; a non-numeric value throws and is
                        // caught below, so the text is not changed.
                        if (Float.valueOf(userInfoBean.fill_cale) < 100) {
                            desc = "资料完成度" + userInfoBean.fill_cale + "%,去完善>";
                        } else {
                            desc += "去编辑>";
                        }
                        healthManagementBinding.healthManagementDesc.setText(desc);
                        // setFlags replaces all paint flags at once, which is why anti-aliasing
                        // has to be switched on again on the next line.
                        healthManagementBinding.healthManagementDesc.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
                        healthManagementBinding.healthManagementDesc.getPaint().setAntiAlias(true);//抗锯齿
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showShort(activity, (String) msg.obj);
                }
            }
        });
    }

    /**
     * Passes userInfoBean as loaded so far, so the target screen receives null if the detailed
     * profile has not arrived.
     */
    public void clickPersonalInformation(View view) {//个人资料
        goActivty(PersonalInformationActivity.class, userInfoBean);
    }

    public void clickInspectionReport(View view) {//检查报告
        goActivty(InspectionReportActivity.class);
    }

    public void clickMedicalRecords(View view) {//病历记录
        goActivty(MedicalRecordsActivity.class);
    }

    public void clickHealthData(View view) {//健康数据
        // Appends the salt/token query so the web page gets the login values, e.g. a route ending
        // in healthData?salt=s1&token=t1.
        String str = "https://health-app.example/mjkc/vue/index.html#/healthData?" + loginInfo;
        goActivty(WebviewActivity.class, str);
    }

    public void clickMyTest(View view) {//我的测试
        String str = "https://health-app.example/mjkc/vue/index.html#/fitnessTest?" + loginInfo;
        goActivty(WebviewActivity.class, str);
    }

    public void clickEcgRecords(View view) {//心电记录
        goActivty(EcgRecordsActivity.class);
    }

}
