/*
 * Changes the password: checks the three fields in order, sends old and new passwords, and on
 * success closes the screen. Validation stops at the first failure with a toast, so at most one
 * message is shown per tap.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivityChangePasswordBinding;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.ChangePasswordActivity;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

/**
 * 修改密码Event
 */

public class ChangePasswordEvent extends ActionBarEvent {

    private ActivityChangePasswordBinding changePasswordBinding;

    public ChangePasswordEvent(LibActivity activity) {
        super(activity);
        changePasswordBinding = ((ChangePasswordActivity)activity).changePasswordBinding;
        changePasswordBinding.setTitle(activity.getString(R.string.change_the_password));
    }

    @Override
    public void clickLeftView(View view) {
        super.clickLeftView(view);
        activity.finish();
    }

    public void clickComplete(View view){
        // Values are trimmed, so a field of only spaces counts as empty.
        String oldPwd = changePasswordBinding.changePasswordOld.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)){
            ToastUtil.showShort(activity,R.string.please_enter_your_original_password);
            return;
        }
        String newPwd = changePasswordBinding.changePasswordNew.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)){
            ToastUtil.showShort(activity,R.string.please_enter_a_new_password);
            return;
        }
        String newRePwd = changePasswordBinding.changePasswordRenew.getText().toString().trim();
        // The check runs after the new password is known to be non-empty. An empty confirm field
        // therefore fails here as a mismatch.
        if (!newPwd.equals(newRePwd)){
            ToastUtil.showShort(activity,R.string.the_passwords_do_not_match);
            return;
        }

        // Only old and new passwords are sent. The confirmation is checked on the device only.
        APIManagerUtils.getInstance().changePassword(oldPwd, newPwd, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 0 is success and the screen closes. Otherwise msg.obj holds the server's
                // error text, and the fields stay filled for a retry.
                if (msg.what == 0){
                    ToastUtil.showShort(activity,R.string.password_changed_successfully);
                    activity.finish();
                }else {
                    ToastUtil.showShort(activity,(String)msg.obj);
                }
            }
        });
    }
}
