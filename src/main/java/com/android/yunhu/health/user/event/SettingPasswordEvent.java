/*
 * Completes password setup for either registration or password recovery, using the mobile number
 * and captcha passed in by the previous screen's intent. The agreement toggle must be selected and
 * both entries must match before the request is sent. Type 1 calls findPassword and any other type
 * calls register. The shared handler receives the result: on success, a registration stores the
 * returned login info and enters the main screen, and anything else opens the login screen. On
 * failure the message text is toasted.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivitySettingPasswordBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MainActivity;
import com.android.yunhu.health.user.ui.SettingPasswordActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

public class SettingPasswordEvent extends ActionBarEvent {

    private ActivitySettingPasswordBinding settingPasswordBinding;
    private String captchaId;
    private String captcha;
    private String mobile;
    private int type;

    public SettingPasswordEvent(LibActivity activity) {
        super(activity);
        settingPasswordBinding = ((SettingPasswordActivity) activity).settingPasswordBinding;
        // Agreement starts selected; clickAgree flips it, and clickComplete does nothing while it
        // is off.
        settingPasswordBinding.settingPasswordSelect.setSelected(true);
        mobile = activity.getIntent().getStringExtra("EXTRA_STRING");
        captcha = activity.getIntent().getStringExtra("EXTRA_STRING2");
        captchaId = activity.getIntent().getStringExtra("EXTRA_STRING3");
        // A missing extra leaves type at 0, which is the registration path.
        type = activity.getIntent().getIntExtra("EXTAR_INTEGER",0);
    }

    @Override
    public void clickLeftView(View v) {
        super.clickLeftView(v);
        activity.finish();
    }

    public void clickAgree(View v){
        v.setSelected(!v.isSelected());
    }

    public void clickUserAgreement(View v){
        goActivty(WebviewActivity.class,"http://app.example/mjkc/about/agreement.html");
    }

    public void clickComplete(View v){

        if(settingPasswordBinding.settingPasswordSelect.isSelected()){
                // Both entries are trimmed, so "abc " and "abc" match, and an entry made only of
                // spaces counts as empty.
                String password = settingPasswordBinding.settingPasswordInput.getText().toString().trim();
            if(TextUtils.isEmpty(password)) {
                ToastUtil.showShort(activity,R.string.combination_of_letters_and_numbers_at_least_six_digits);
                return;
            };
            String password2 = settingPasswordBinding.settingPasswordReinput.getText().toString().trim();
            if(TextUtils.isEmpty(password2) || !password.equals(password2)){
                ToastUtil.showShort(activity,R.string.the_passwords_do_not_match);
                return;
            };
            if(type == 1) {
                APIManagerUtils.getInstance().findPassword(captchaId, captcha, mobile, password,handler);
            } else {
                APIManagerUtils.getInstance().register(captchaId, captcha, mobile, password,handler);
            }
        }

    }

    /**
     * type is read when the reply arrives. Success means msg.what == 0, and on failure msg.obj
     * must be a String. A type other than 0 or 1 registers but, on success, is sent to the login
     * screen.
     */
    private Handler handler = new Handler(){
        @Override public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 0){
                if (type == 0) {
                    SharePreferenceUtil.put(activity, "LOGIN_INFO", msg.obj);
                    Constants.IS_LOGIN = true;
                    goActivty(MainActivity.class);
                } else {
                    goActivty(LoginActivity.class);
                }

            } else {
                ToastUtil.showShort(activity, (String) msg.obj);
            }
        }
    };


}
