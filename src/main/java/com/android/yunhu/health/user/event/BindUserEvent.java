/*
 * Links a WeChat id from the intent to a phone number proven by an SMS code. Text watchers enable
 * the get-code and confirm buttons. Requesting a code stores captchaId and starts a 60-second
 * countdown on the get-code button. Confirming sends mobile, captchaId, code and wechatId. On
 * success the login info is saved, IS_LOGIN is set, and the user goes either to medical records or
 * back. The time field is shared by the countdown and the get-code guard, so a new code can only
 * be requested when no countdown is running.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.CaptchaBean;
import com.android.yunhu.health.user.databinding.ActivityBindUserBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.BindUserActivity;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MedicalRecordsAddActivity;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定用户Event
 */

public class BindUserEvent extends ActionBarEvent {

    private ActivityBindUserBinding bindUserBinding;
    /**
     * Sent unchanged in the bind request.
     */
    private String wechatId;
    private String mobile;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Null until a code request succeeds. clickSure refuses to bind without it.
     */
    private String captchaId;//验证码id

    public BindUserEvent(LibActivity activity) {
        super(activity);
        bindUserBinding = ((BindUserActivity)activity).bindUserBinding;
        wechatId = activity.getIntent().getStringExtra("EXTRA_STRING");
        bindUserBinding.bindUserInputPhone.addTextChangedListener(inputPhone);
        bindUserBinding.bindUserInputCode.addTextChangedListener(inputCode);
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    @Override
    public void clickRightView(View view) {
        super.clickRightView(view);
        // The right button leads to the normal login screen instead of binding.
        goActivty(LoginActivity.class);
    }

    TextWatcher inputPhone = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int before, int start, int count) {
            // The get-code button is selected only at exactly 11 characters. 10 or 12 characters
            // leave it unselected, and clickGetVerificationCode then does nothing.
            bindUserBinding.bindUserGetCode.setSelected(s.length() == 11);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    TextWatcher inputCode = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int before, int start, int count) {

            // Selection gates clickSure, and alpha 0.5 shows the disabled look while the code
            // field is empty.
            bindUserBinding.bindUserSure.setSelected(s.length() > 0);
            bindUserBinding.bindUserSure.setAlpha(s.length() > 0 ?1:0.5f);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void clickGetVerificationCode(View view){//发送验证码
        // time equals 60 only before a countdown or after one has reset, so taps during a
        // countdown are ignored.
        if (bindUserBinding.bindUserGetCode.isSelected() && time == 60){
            mobile = bindUserBinding.bindUserInputPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)){
                return;
            }
            // The captcha is requested with purpose "login". The countdown starts only after the
            // server answers with success and the reply parses.
            APIManagerUtils.getInstance().sendCaptcha(mobile, "login", new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0){
                        try {
                            Gson gson = new Gson();
                            CaptchaBean captchaBean = gson.fromJson((String)msg.obj,CaptchaBean.class);
                            captchaId = captchaBean.captcha_id;
                            startTimer();
                            ToastUtil.showShort(activity,R.string.verification_code_has_been_sent_please_check);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtil.showShort(activity,(String)msg.obj);
                    }
                }
            });
        }

    }

    public void clickSure(View view){
        if (bindUserBinding.bindUserSure.isSelected()){
           // The phone is read again from the field, not taken from the number used to request the
           // code.
           mobile = bindUserBinding.bindUserInputPhone.getText().toString().trim();
           if (TextUtils.isEmpty(mobile)){
               ToastUtil.showShort(activity,R.string.please_enter_your_mobile_phone_number);
               return;
           }
            if (TextUtils.isEmpty(captchaId)){
                ToastUtil.showShort(activity,R.string.please_get_the_verification_code_first);
                return;
            }

            String code = bindUserBinding.bindUserInputCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)){
                ToastUtil.showShort(activity,R.string.please_enter_your_verification_code);
                return;
            }

            APIManagerUtils.getInstance().wcBindUser(mobile, captchaId, code, wechatId, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0){
                        String loginInfo = (String)msg.obj;
                        // The raw reply is stored as LOGIN_INFO before the JSON is parsed, so the
                        // login stands even if parsing fails.
                        SharePreferenceUtil.put(activity,"LOGIN_INFO",loginInfo);
                        Constants.IS_LOGIN = true;

                        try {
                            JSONObject obj = new JSONObject(loginInfo);
                            // have_bind_emr "0" sends the user on to MedicalRecordsAddActivity
                            // with 1. Any other value, or a missing one, just closes this screen.
                            // If the JSON fails to parse, nothing navigates.
                            if ("0".equals(obj.optString("have_bind_emr"))){
                                goActivtyFinish(MedicalRecordsAddActivity.class,1);
                            }else {
                                activity.finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        ToastUtil.showShort(activity,(String)msg.obj);
                    }
                }
            });
        }
    }

    /**
     * Seconds left on the countdown, and 60 means idle.
     */
    private int time = 60;
    private void startTimer(){
        // Cancels any earlier timer so two tasks never decrement time at once.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread, so the view updates are posted to the
                // UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Trace: the ticks show 60S down to 1S, leaving time at 0. The 61st tick,
                        // about 60 seconds in, stops the timer, resets to 60 and shows the resend
                        // text.
                        if (time == 0){
                            stopTimer();
                            time = 60;
                            bindUserBinding.bindUserGetCode.setText("重新发送");
                        }else{
                            bindUserBinding.bindUserGetCode.setText(time + "S");
                            time--;
                        }
                    }
                });
            }
        };
        // Runs first with no delay, then every 1000 ms.
        timer.schedule(timerTask,0,1000);
    }

    /**
     * Cancels and drops both objects, and does nothing when none exist. time is not reset here, so
     * a stop mid-countdown leaves get-code blocked.
     */
    public void stopTimer(){
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
    }
}
