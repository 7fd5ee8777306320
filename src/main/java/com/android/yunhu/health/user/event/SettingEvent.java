/*
 * Drives the settings screen. The constructor fills the bound layout from the login state, the
 * cache size and the app version. It also builds two confirmation dialogs, and their listeners do
 * the actual work. Click handlers bound from the layout open other screens, start a version update
 * or show a dialog. Clearing the cache and logging out happen only after the user confirms in a
 * dialog.
 */
package com.android.yunhu.health.user.event;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.base.LibActivity;
import com.android.yunhu.health.user.databinding.ActivitySettingBinding;
import com.android.yunhu.health.user.dialog.PromptBoxDialog;
import com.android.yunhu.health.user.http.APIManagerUtils;
import com.android.yunhu.health.user.ui.ChangePasswordActivity;
import com.android.yunhu.health.user.ui.GuidePageActivity;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.ui.SettingActivity;
import com.android.yunhu.health.user.ui.WebviewActivity;
import com.android.yunhu.health.user.util.AppInfoUtils;
import com.solvovan.health.yhlibrary.utils.CacheMessageUtil;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;
import com.solvovan.health.yhlibrary.utils.ToastUtil;

public class SettingEvent extends ActionBarEvent {

    private ActivitySettingBinding settingBinding;

    public SettingEvent(LibActivity activity) {
        super(activity);
        settingBinding = ((SettingActivity) activity).settingBinding;
        settingBinding.setTitle(activity.getString(R.string.setting));
        // Only the logout row depends on the login state; the change-password row is hidden in
        // both branches.
        if(Constants.IS_LOGIN){
            settingBinding.settingLogout.setVisibility(View.VISIBLE);
            settingBinding.settingChangeThePassword.setVisibility(View.GONE);
        } else {
            settingBinding.settingLogout.setVisibility(View.GONE);
            settingBinding.settingChangeThePassword.setVisibility(View.GONE);
        }
        settingBinding.settingCache.setText(CacheMessageUtil.getTotalCacheSize(activity));
        settingBinding.settingCurrentVersion.setText(AppInfoUtils.getAppVersion(activity));
        // The listener fields are instance initializers, so they are already set when the
        // constructor body runs and can be attached here.
        logoutDialog = new PromptBoxDialog(activity,"一定要退出登录吗？");
        logoutDialog.setListener(logoutListener);
        cacheDialog = new PromptBoxDialog(activity,"是否清理缓存？");
        cacheDialog.setListener(cacheListener);
    }

    @Override
    public void clickLeftView(View v) {
        super.clickLeftView(v);
        activity.finish();
    }

    public void clickChangePassword(View v){
        goActivty(ChangePasswordActivity.class);
    }

    private PromptBoxDialog cacheDialog;

    /**
     * After clearing, the size label is recomputed instead of being set to a fixed value, so it
     * shows whatever the cache reports afterwards.
     */
    PromptBoxDialog.PromptBoxDialogListener cacheListener = new PromptBoxDialog.PromptBoxDialogListener() {
        @Override public void sure() {
            CacheMessageUtil.clearAllCache(activity);
            settingBinding.settingCache.setText(CacheMessageUtil.getTotalCacheSize(activity));
        }

        @Override public void cancel() {

        }
    };

    public void clickClearCache(View v){
        // The dialog is skipped when the formatted size equals "0.0B", so a click on an empty
        // cache shows no prompt and does nothing.
        if(!"0.0B".equals(CacheMessageUtil.getTotalCacheSize(activity))){
            cacheDialog.show();
        }
    }

    public void clickUpdate(View v){
        // hasNewVersion is a static flag read at click time; when it is false the user only gets a
        // toast.
        if(AppInfoUtils.hasNewVersion){
            AppInfoUtils.updateVersion(activity,new Handler());
        } else {
            ToastUtil.showShort(activity,R.string.is_the_latest_version);
        }
    }

    public void clickFunctionOfGuiding(View v){
        goActivty(GuidePageActivity.class,true);
    }

    public void clickAboutUs(View v){
        goActivty(WebviewActivity.class,"http://app.example/mjkc/about/about.html");
    }

    private PromptBoxDialog logoutDialog;

    PromptBoxDialog.PromptBoxDialogListener logoutListener = new PromptBoxDialog.PromptBoxDialogListener() {
        @Override public void sure() {
            // handleMessage never inspects msg, so whenever loginOut delivers a message the local
            // logout runs: LOGIN_INFO becomes empty, IS_LOGIN becomes false, and the login screen
            // replaces this one.
            APIManagerUtils.getInstance().loginOut(new Handler() {
                @Override public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    SharePreferenceUtil.put(activity,"LOGIN_INFO","");
                    Constants.IS_LOGIN = false;
                    goActivtyFinish(LoginActivity.class);
                }
            });
        }

        @Override public void cancel() {

        }
    };

    public void clickLogout(View v){
        logoutDialog.show();
    }

}
