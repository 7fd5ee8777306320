/*
 * Runs the login screen. Two TextWatchers switch the get-code and login buttons on or off through
 * their selected state, and the click handlers check that state before they act. A mode flag
 * switches one input field between SMS code entry and password entry. Sending a code saves the
 * returned captcha id and starts a countdown that ticks once a second and blocks resends until it
 * runs out. Both login modes report to the shared handler, which saves the raw response as the
 * stored login info and then either opens the records-add screen or closes the activity. The
 * constructor fills in the phone number from that same stored info.
 */
package com.android.yunhu.health.user.event;

import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.CaptchaBean;
import com.android.yunhu.health.user.databinding.ActivityLoginBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.MedicalRecordsAddActivity;
import com.android.yunhu.health.user.ui.RegisterActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.android.yunhu.health.user.wxapi.WXLoginUtil;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginEvent extends ActionBarEvent {

    private ActivityLoginBinding loginBinding;
    /**
     * Selects the get-code button only when the phone text is exactly 11 characters. With 10 or 12
     * characters it stays unselected, and clickGetVerificationCode then does nothing.
     */
    TextWatcher inputPhoneListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            loginBinding.loginGetCode.setSelected(s.length() == 11);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * Any non-empty code or password selects the login button at full opacity. Clearing the field
     * sets it back to unselected at half opacity, which clickLogin treats as disabled.
     */
    TextWatcher inputCodeListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            loginBinding.loginLogin.setSelected(s.length() > 0);
            loginBinding.loginLogin.setAlpha(s.length() > 0 ? 1 : 0.5f);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    private String mobile;
    /**
     * True while the shared input field takes a password. False, the default, means SMS code mode.
     */
    private boolean isPassword;
    /**
     * Whether the password shows as plain text. It is kept across mode switches, so returning to
     * password mode restores the last choice.
     */
    private boolean showPassword;
    /**
     * Seconds left in the resend countdown. 60 means idle, and clickGetVerificationCode sends a
     * new code only at 60.
     */
    private int time = 60;
    /**
     * Id returned by sendCaptcha. Code login refuses to run while it is empty.
     */
    private String captchaId;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Shared by both login calls. A what of 0 means success, with the response JSON in obj; any
     * other value carries a message to toast.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                String result = (String) msg.obj;
                // Stores the whole response string, which is why the constructor and
                // MedicalRecordsAddEvent can later read "mobile" from it.
                SharePreferenceUtil.put(activity, "LOGIN_INFO", result);
                Constants.IS_LOGIN = true;
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // A have_bind_emr of "0" opens the add-record screen with 1 as the extra. Any
                    // other value, including a missing key, just closes this screen. If the
                    // response is not JSON, the exception is only printed and the screen stays
                    // open, even though the login info and IS_LOGIN are already set.
                    if ("0".equals(jsonObject.optString("have_bind_emr"))){
                        goActivtyFinish(MedicalRecordsAddActivity.class, 1);
                    }else {
                        activity.finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                ToastUtil.showShort(activity, (String) msg.obj);
            }
        }
    };

    public LoginEvent(LibActivity activity) {
        super(activity);
        loginBinding = ((LoginActivity) activity).loginBinding;

        // Reads the number from the last stored login response. If nothing parsable is stored, the
        // exception is printed and mobile stays null, so the prefill below is skipped.
        String s = (String) SharePreferenceUtil.get(this.activity, "LOGIN_INFO", "");
        try {
            mobile = new JSONObject(s).optString("mobile");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The watchers are attached only at the end of the constructor, so setText here does not
        // reach them and the get-code button has to be selected by hand.
        if (!TextUtils.isEmpty(mobile) && mobile.length() == 11) {
            loginBinding.loginGetCode.setSelected(true);
            loginBinding.loginInputPhone.setText(mobile);
            // Puts the cursor after the prefilled number.
            loginBinding.loginInputPhone.setSelection(mobile.length());
        }
        // Underlines the agreement link text.
        loginBinding.loginUserAgreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        loginBinding.loginUserAgreement.getPaint().setAntiAlias(true);
        loginBinding.loginInputPhone.addTextChangedListener(inputPhoneListener);
        loginBinding.loginInputCode.addTextChangedListener(inputCodeListener);
    }

    @Override
    public void clickLeftView(View v) {
        super.clickLeftView(v);
        activity.finish();
    }

    @Override
    public void clickRightView(View v) {
        super.clickRightView(v);
        goActivty(RegisterActivity.class, 0);
    }

    /**
     * 密码登录或者验证码登录切换
     *
     * @param view
     */
    public void clickSwitchLogin(View view) {
        // Both modes share loginInputCode, and switching changes its hint and input type. Password
        // mode hides the get-code button and shows the visibility toggle and the forgot-password
        // link instead.
        if (isPassword) {
            isPassword = false;
            loginBinding.loginControlPassword.setVisibility(View.GONE);
            loginBinding.loginGetCode.setVisibility(View.VISIBLE);
            loginBinding.loginForgotPassword.setVisibility(View.GONE);
            loginBinding.loginInputCode.setHint(R.string.please_enter_your_verification_code);
            // Code mode always shows the text as typed, whatever showPassword holds.
            loginBinding.loginInputCode.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

            loginBinding.loginPasswordTitle.setText(R.string.verification_code);
            loginBinding.loginTitle.setText(R.string.verification_code_login);
            loginBinding.loginSwitchLogin.setText(R.string.password_to_login);
        } else {
            isPassword = true;
            loginBinding.loginControlPassword.setVisibility(View.VISIBLE);
            loginBinding.loginGetCode.setVisibility(View.GONE);
            loginBinding.loginForgotPassword.setVisibility(View.VISIBLE);
            loginBinding.loginInputCode.setHint(R.string.please_enter_your_password);
            // Masks the entry unless the user turned visibility on earlier.
            loginBinding.loginInputCode.setInputType(showPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

            loginBinding.loginPasswordTitle.setText(R.string.password);
            loginBinding.loginTitle.setText(R.string.password_to_login);
            loginBinding.loginSwitchLogin.setText(R.string.verification_code_login);
        }
    }

    /**
     * 获取验证码
     */
    public void clickGetVerificationCode(View view) {
        if (!loginBinding.loginGetCode.isSelected()) {
            return;
        }
        // While a countdown runs, time is below 60, so repeated taps are ignored until it reaches
        // 0 and is reset.
        if (time == 60) {
            mobile = loginBinding.loginInputPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                return;
            }
            APIManagerUtils.getInstance().sendCaptcha(mobile, "login", new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // On success the response is parsed as a CaptchaBean and its id saved for
                    // clickLogin, and only then does the countdown start. On failure the message
                    // is toasted and time stays at 60, so the user can retry.
                    if (msg.what == 0) {
                        Gson gson = new Gson();
                        CaptchaBean captchaBean = gson.fromJson((String) msg.obj, CaptchaBean.class);
                        captchaId = captchaBean.captcha_id;
                        startTimer();
                        ToastUtil.showShort(activity, R.string.verification_code_has_been_sent_please_check);
                    } else {
                        ToastUtil.showShort(activity, (String) msg.obj);
                    }
                }
            });
        }
    }

    private void startTimer() {
        // Cancels any previous timer first, so two tasks never lower time at the same moment.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                // A TimerTask runs on the Timer's background thread, so the label changes and the
                // time counter are moved onto the UI thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        // Trace from 60: the first tick shows "60S" and lowers time to 59, and
                        // later ticks show 59S down to 1S. The tick that finds 0 stops the timer,
                        // restores 60 and shows the resend label, about 60 seconds after the
                        // start.
                        if (time == 0) {
                            stopTimer();
                            time = 60;
                            loginBinding.loginGetCode.setText("重新发送");
                        } else {
                            loginBinding.loginGetCode.setText(time + "S");
                            time--;
                        }
                    }
                });
            }
        };
        // The first run is immediate, then one every 1000 ms.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * The null checks let this run when no countdown exists. Nulling the fields marks the
     * countdown as stopped, but time is not reset here.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 显示/隐藏登录密码
     *
     * @param view
     */
    public void clickShowPassword(View view) {
        // The view's own selected state decides: it is inverted, stored in showPassword and
        // written back to the view.
        view.setSelected(showPassword = !view.isSelected());
        loginBinding.loginInputCode.setInputType(showPassword ? InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    /**
     * 忘记密码
     *
     * @param view
     */
    public void clickForgotPassword(View view) {
        // Opens the register screen with 1, while the action-bar right button opens it with 0.
        goActivty(RegisterActivity.class, 1);
    }

    /**
     * 登录
     *
     * @param view
     */
    public void clickLogin(View view) {
        // The login button's selected state only mirrors a non-empty code field, so the phone
        // field is checked separately below.
        if (!loginBinding.loginLogin.isSelected()) {
            return;
        }
        mobile = loginBinding.loginInputPhone.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(activity, R.string.please_enter_your_mobile_phone_number);
            return;
        }
        String code = loginBinding.loginInputCode.getText().toString().trim();

        // In password mode the field's text is sent as the password and no captcha id is needed.
        if (isPassword) {
            APIManagerUtils.getInstance().login(code, mobile, handler);
        }else {
            // captchaId is set only after a successful sendCaptcha, so code login cannot start
            // before a code was requested.
            if (TextUtils.isEmpty(captchaId)){
                ToastUtil.showShort(activity, R.string.please_get_the_verification_code_first);
                return;
            }
            APIManagerUtils.getInstance().captchaLogin(captchaId, code, mobile, handler);
        }
    }


    /**
     * 用户协议
     *
     * @param view
     */
    public void clickUserAgreement(View view) {
        // Opens the agreement page in the in-app web view.
        goActivty(WebviewActivity.class, "http://agreement.example/about/agreement.html");
    }

    public void clickWeChartLogin(View view) {
        // Hands the activity to WXLoginUtil to start the WeChat login flow.
        WXLoginUtil.getInstance().wxLogin(activity);
    }

}
