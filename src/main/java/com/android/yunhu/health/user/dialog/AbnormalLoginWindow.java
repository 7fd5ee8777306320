/*
 * Shows a full-screen overlay telling the user their login is no longer valid, then sends them
 * back to the login screen. showPopupWindow acts only while Constants.IS_LOGIN is true and no
 * overlay is up. It clears that flag and the stored login info, collects the application's
 * activities, and adds the view on the first activity's UI thread. The confirm button removes the
 * overlay, clears the shared instance, finishes the collected activities and starts LoginActivity.
 * isShown and activityList are shared between the show path and the click path.
 */
package com.android.yunhu.health.user.dialog;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.android.yunhu.health.user.R;
import com.android.yunhu.health.user.base.Constants;
import com.android.yunhu.health.user.ui.LoginActivity;
import com.android.yunhu.health.user.util.AppInfoUtils;
import com.solvovan.health.yhlibrary.utils.SharePreferenceUtil;

import java.util.List;

public class AbnormalLoginWindow {
    //单例模式
    private static AbnormalLoginWindow instance = null;
    private static Object key = new Object();
    private AbnormalLoginWindow() {
    }
    /**
     * Double-checked lazy creation under the key lock. Once the confirm button sets instance to
     * null, the next call builds a new object with isShown false.
     */
    public static AbnormalLoginWindow getInstance() {
        if (instance == null) {
            synchronized (key) {
                if (instance == null) {
                    instance = new AbnormalLoginWindow();
                }
            }
        }
        return instance;
    }

    private View mView = null;
    private WindowManager mWindowManager = null;
    private Context mContext = null;
    /**
     * Set to true only inside the UI-thread runnable, so the IS_LOGIN flag, which is cleared
     * synchronously, is what turns away a second call made before that runnable runs.
     */
    public Boolean isShown = false;

    /**
     * Filled by showPopupWindow and read by the confirm click. The first element supplies both the
     * UI thread and the Intent's context.
     */
    private List<Activity> activityList;
    /**
     * context is cast to Application, so any other kind of Context throws ClassCastException here.
     */
    public void showPopupWindow(final Context context) {
        if (!Constants.IS_LOGIN) {
            return;
        }
        if (isShown) {
            return;
        }
        Constants.IS_LOGIN = false;

        mContext = context;

        // Overwrites the saved login info with an empty string right away, so the session is
        // dropped even if confirm is never tapped.
        SharePreferenceUtil.put(mContext, "LOGIN_INFO", "");

        activityList = AppInfoUtils.getActivitiesByApplication((Application) context);
        // The list needs at least one activity, since element 0 is used.
        activityList.get(0).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isShown = true;
                mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);

                mView = setUpView(context);

                WindowManager.LayoutParams params = new WindowManager.LayoutParams();

                // KITKAT and later use TYPE_TOAST for the overlay. Older versions use TYPE_PHONE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    params.type = WindowManager.LayoutParams.TYPE_TOAST;
                } else {
                    params.type = WindowManager.LayoutParams.TYPE_PHONE;
                }

                // FLAG_NOT_FOCUSABLE keeps key focus on the window beneath, while MATCH_PARENT in
                // both directions makes the overlay cover the screen.
                params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                params.format = PixelFormat.TRANSLUCENT;
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                params.gravity = Gravity.CENTER;

                mWindowManager.addView(mView, params);
            }
        });
    }

    private View setUpView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_abnormal_login, null);

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
                instance = null;

                for (int i = 0; i < activityList.size(); i++) {
                    activityList.get(i).finish();
                }

                Intent intent = new Intent(activityList.get(0), LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets mContext, the Application, start an activity outside
                // any existing task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("EXTAR_BOOLEAN",true);
                mContext.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Guarded so a repeat call, or a call before the view was added, does nothing.
     */
    private void hidePopupWindow() {
        if (isShown && null != mView) {
            mWindowManager.removeView(mView);
            isShown = false;
        }
    }
}
