/*
 * Static helpers for the app's version string, label, network state, live activities and version
 * check. hasNewVersion and appVersionBean are shared static state. appVersionBean must be filled
 * before updateVersion does anything, and updateVersion clears hasNewVersion when the check finds
 * no update. updateVersion reports results through Handler messages: 0 when an update is offered
 * and -1 in every other case.
 */
package com.android.yunhu.health.user.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.android.yunhu.health.user.bean.AppVersionBean;
import com.solvovan.health.yhlibrary.file.update.UpdateListener;
import com.solvovan.health.yhlibrary.file.update.UpdateManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppInfoUtils {

    /**
     * Starts true and is set false only by the noUpdate callback, so it reads true until a check
     * finds no update.
     */
    public static boolean hasNewVersion = true;
    public static AppVersionBean appVersionBean; // 版本更新信息

    // 获取版本
    public static String getAppVersion(Context context) {
        // With this fallback a failed lookup yields V1.0.0; a versionName of 2.3.1 yields V2.3.1.
        String versionName = "1.0.0"; // 获取失败时的默认版本号
        try {
            versionName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager
                            .GET_CONFIGURATIONS).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionName = "V" + versionName;
        return versionName;
    }

    // 获取应用的名字
    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // null is returned only when the package lookup fails.
        return null;
    }

    // 检测手机网络
    public static boolean isNetworkAvailable(Activity activity) {
        // Uses the application context, so the system service lookup does not hold the activity.
        Context context = activity.getApplicationContext();
        // 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
        ConnectivityManager CONNECTIVITY_SERVICE = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (CONNECTIVITY_SERVICE == null) {
            return false;
        } else {
            // 获取网络连接管理的对象
            android.net.NetworkInfo[] info = CONNECTIVITY_SERVICE.getAllNetworkInfo();
            if (info != null && info.length > 0) {
                for (int i = 0; i < info.length; i++) {
                    // Any network in the CONNECTED state counts, whatever its type.
                    if (info[i].getState() == android.net.NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static List<Activity> getActivitiesByApplication(Application application) {
        List<Activity> list = new ArrayList<>();
        try {
            Field loadedApkField = Application.class.getDeclaredField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object loadedApk = loadedApkField.get(application);
            Field activityThreadField = loadedApk.getClass().getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object activityThread = activityThreadField.get(loadedApk);
            Field activitiesField =activityThread.getClass().getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Object activities = activitiesField.get(activityThread);
            if (activities instanceof Map) {
                Map<Object, Object> activitiesMap = (Map<Object, Object>) activities;
                for (Map.Entry entry : activitiesMap.entrySet()) {
                    Object activityClientRecord = entry.getValue();
                    Class activityClientRecordClass = activityClientRecord.getClass();
                    Field activityField = activityClientRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityClientRecord);
                    list.add(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any partly filled list is dropped, so a failure always yields null.
            list = null;
        }
        return list;
    }

    // 检测版本更新
    public static void updateVersion(final Context context, final Handler mHandler) {
        // With no version info loaded this returns without sending any Handler message.
        if (appVersionBean != null) {
            UpdateManager updateManager = new UpdateManager(context);
            updateManager.checkUpdate(appVersionBean.version, appVersionBean.link, appVersionBean.describe,
                    new UpdateListener() {
                        @Override
                        public void noUpdate() {
                            // Both -1 and 0 go to the caller's Handler. Only noUpdate also clears
                            // hasNewVersion, so a cancelled or broken check leaves it true.
                            mHandler.sendEmptyMessage(-1);
                            hasNewVersion = false;
                        }

                        @Override
                        public void isUpdate() {
                            mHandler.sendEmptyMessage(0);
                        }

                        @Override
                        public void cancelUpdate() {
                            mHandler.sendEmptyMessage(-1);
                        }

                        @Override
                        public void breakUpdate() {
                            mHandler.sendEmptyMessage(-1);
                        }
                    });
        }
    }

}
