/*
 * Drives the phone-verification screen used both for registering and for resetting a password.
 * Text watchers mark the get-code and next buttons as selected, and the click handlers treat that
 * selected state as enabled. Requesting a code stores the returned captcha id and starts a
 * once-a-second countdown that shares the time field with the click guard. Pressing next checks
 * the typed code with the server and, on success, opens the password screen with the phone number,
 * code, captcha id and mode.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.bean.CaptchaBean;
import com.android.yunhu.health.user.databinding.ActivityRegisterBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.RegisterActivity;
import com.android.yunhu.health.user.ui.SettingPasswordActivity;
import com.google.gson.Gson;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;

public class RegisterEvent extends ActionBarEvent {

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds left in the resend countdown; a value of 60 means no countdown is running, which is
     * what lets clickGetVerificationCode send a new request.
     */
    private int time = 60;
    private ActivityRegisterBinding registerBinding;
    private String mobile;
    private String captchaId;
    private int type;

    public RegisterEvent(LibActivity activity) {
        super(activity);
        registerBinding = ((RegisterActivity) activity).registerBinding;
        // A mode of 0 means registration, and any other value means password reset; it picks the
        // title and is passed on to the password screen.
        type = activity.getIntent().getIntExtra("EXTAR_INTEGER", 0);
        registerBinding.registerTitle.setText(activity.getString(type == 0 ? R.string.register : R.string.reset_password));

        registerBinding.registerInputPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The get-code button becomes usable only when the field holds exactly 11
                // characters.
                registerBinding.registerGetCode.setSelected(s.length() == 11);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registerBinding.registerInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Next is usable whenever any code has been typed, and is dimmed to half opacity
                // otherwise.
                registerBinding.registerNext.setSelected(s.length() > 0);
                registerBinding.registerNext.setAlpha(s.length() > 0 ? 1f : 0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {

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
        goActivty(LoginActivity.class);
    }

    public void clickGetVerificationCode(View view) {
        // Ignores taps while the number is not 11 characters long or a countdown is running.
        if (registerBinding.registerGetCode.isSelected() && time == 60) {
            mobile = registerBinding.registerInputPhone.getText().toString().trim();

            if (TextUtils.isEmpty(mobile)) {
                return;
            }
            APIManagerUtils.getInstance().sendCaptcha(mobile, "register", new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        try {
                            // The captcha id is required later by clickSettingPassword; if parsing
                            // fails, no countdown starts and no id is stored.
                            captchaId = new Gson().fromJson((String) msg.obj, CaptchaBean.class).captcha_id;
                            startTimer();
                            ToastUtil.showShort(activity, R.string.verification_code_has_been_sent_please_check);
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

    public void clickSettingPassword(View view) {
        // Re-reads the number, because the field may have changed since the code was requested;
        // the id check stops verification before any code has been sent.
        if (registerBinding.registerNext.isSelected()) {
            mobile = registerBinding.registerInputPhone.getText().toString().trim();
            if (TextUtils.isEmpty(mobile)) {
                ToastUtil.showShort(activity, R.string.please_enter_your_mobile_phone_number);
                return;
            }
            if (TextUtils.isEmpty(captchaId)) {
                ToastUtil.showShort(activity, R.string.please_get_the_verification_code_first);
                return;
            }

            final String captcha = registerBinding.registerInputCode.getText().toString().trim();
            if (TextUtils.isEmpty(captcha)) {
                ToastUtil.showShort(activity, R.string.please_enter_your_verification_code);
                return;
            }

            APIManagerUtils.getInstance().checkCaptcha(captchaId, captcha, mobile, new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 0) {
                        // The password screen receives the number, the typed code, the captcha id
                        // and the mode, in that order.
                        goActivty(SettingPasswordActivity.class, mobile, captcha, captchaId, type);
                    } else {
                        ToastUtil.showShort(activity, (String) msg.obj);
                    }
                }
            });
        }
    }

    private void startTimer() {
        // Cancels any earlier countdown first, so this object never runs two timers at once.
        stopTimer();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Ticks run on the Timer thread and are posted to the UI thread; the first
                        // tick shows 60S, the sixtieth shows 1S, and the next one stops the timer,
                        // resets time to 60 and shows the resend label.
                        if (time == 0) {
                            stopTimer();
                            time = 60;
                            registerBinding.registerGetCode.setText("重新发送");
                        } else {
                            registerBinding.registerGetCode.setText(time + "S");
                            time--;
                        }
                    }
                });
            }
        };
        // There is no initial delay and the period is one second, so the full cycle lasts about 60
        // seconds after the first tick.
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Public so the owner can cancel the countdown; it does nothing for a timer or task that is
     * already null, and it leaves time unchanged.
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
}
