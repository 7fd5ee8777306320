/*
 * Runs runtime permission checks from an Activity or Fragment and reports the outcome through one
 * shared callback. A check call stores the callback, and below API 23 it passes at once. Otherwise
 * it requests the permissions with the fixed request code 100 if any are not yet granted. The host
 * must forward its onRequestPermissionsResult to the matching method here. That method then calls
 * passPermissions, or on any denial either shows a dialog leading to the app's system settings or
 * calls forbidPermissions, depending on showSystemSetting. Because the singleton keeps only the
 * latest callback, a second check made before the first result arrives takes over the result.
 */
package com.android.yunhu.health.lib.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionsUtil {

    private static volatile PermissionsUtil permissionsUtil;
    //权限回调
    private IPermissionsResult mPermissionsResult;
    /**
     * Static and public, so setting it changes denial handling for every caller of the singleton.
     */
    public static boolean showSystemSetting = true;
    /**
     * Results arriving with any other request code are ignored by both onRequestPermissionsResult
     * methods.
     */
    private final int mRequestCode = 100;//权限请求码
    private PermissionsUtil() {

    }

    public static PermissionsUtil getInstance() {

        if (permissionsUtil == null) {
            synchronized (PermissionsUtil.class) {
                if (permissionsUtil == null) {
                    permissionsUtil = new PermissionsUtil();
                }
            }
        }
        return permissionsUtil;
    }

    /**
     * 权限检查方法，未授予的权限会被申请，全部已授予则直接回调passPermissions
     */
    public void checkPermissions(Activity context, String[] permissions, IPermissionsResult permissionsResult) {
        // Stored before the API check so that the later result callback, the dialog buttons and
        // the immediate paths all reach this caller.
        mPermissionsResult = permissionsResult;
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < 23) {
            permissionsResult.passPermissions();
            return;
        }
        //创建一个perrrmissionList，逐个判断哪些权限未授予，未授予的权限存储到perrrmissionList中
        List<String> perrrmissionList = new ArrayList<>();
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                perrrmissionList.add(permissions[i]);     //添加还未授予的权限到perrrmissionList中
            }
        }
        //申请权限
        if (perrrmissionList.size() > 0) {  //有权限没有通过，需要申请
            // Asks for the whole input array, including permissions already granted, and not only
            // the ones that were missing.
            ActivityCompat.requestPermissions(context, permissions, mRequestCode);
        } else {    //说明权限都已经通过，可以做你想做的事情
            permissionsResult.passPermissions();
        }
    }

    /**
     * 权限检查方法，未授予的权限会被申请，全部已授予则直接回调passPermissions
     */
    public void checkPermissions(Fragment fragment, String[] permissions, IPermissionsResult permissionsResult) {
        mPermissionsResult = permissionsResult;
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < 23) {
            permissionsResult.passPermissions();
            return;
        }
        //创建一个perrrmissionList，逐个判断哪些权限未授予，未授予的权限存储到perrrmissionList中
        List<String> perrrmissionList = new ArrayList<>();
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                perrrmissionList.add(permissions[i]);     //添加还未授予的权限到perrrmissionList中
            }
        }
        //申请权限
        if (perrrmissionList.size() > 0) {  //有权限没有通过，需要申请
            // Requesting through the fragment sends the result to the fragment's own
            // onRequestPermissionsResult, which must forward it to the Fragment overload below.
            fragment.requestPermissions(permissions, mRequestCode);
        } else {    //说明权限都已经通过，可以做你想做的事情
            permissionsResult.passPermissions();
        }
    }
    /**
     * 权限检查方法，false代表没有该权限，true代表有该权限
     */
    public boolean checkPermissionsIsPassed(Fragment fragment, String[] permissions) {
        // Only inspects and never requests. An empty array, or any API level below 23, returns
        // true.
        boolean isPassed = true;
        //6.0才用动态权限
        if (Build.VERSION.SDK_INT < 23) {
            return isPassed;
        }
        //创建一个perrrmissionList，逐个判断哪些权限未授予，未授予的权限存储到perrrmissionList中
        List<String> perrrmissionList = new ArrayList<>();
        //逐个判断你要的权限是否已经通过
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(fragment.getActivity(), permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                perrrmissionList.add(permissions[i]);     //添加还未授予的权限到perrrmissionList中
            }
        }
        if (perrrmissionList.size() > 0) {  //有权限没有通过
            isPassed = false;
        } else {    //说明权限都已经通过
            isPassed = true;
        }
        return isPassed;
    }


    /**
     * Activity onRequestPermissionsResult需要调用的方法
     */
    public void onRequestPermissionsResult(Activity context, int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode == requestCode) {
            boolean isDenied = grantResults.length == 0;
            // An empty grantResults array, as when the request is interrupted, counts as denied.
            for (int i = 0; i < grantResults.length; i++) {
                // One denial marks the whole request denied: for example, results {GRANTED,
                // DENIED} lead to the denied branch.
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isDenied = true;
                }
            }
            if (isDenied) {
                // With the dialog on, forbidPermissions runs only if the user taps cancel, and
                // tapping settings calls neither callback.
                if (showSystemSetting) {
                    showSystemPermissionsSettingDialog(context);
                } else {
                    mPermissionsResult.forbidPermissions();
                }
            } else {
                mPermissionsResult.passPermissions();
            }
        }
    }

    /**
     * Fragment onRequestPermissionsResult需要调用的方法
     */
    public void onRequestPermissionsResult(Fragment context, int requestCode, String[] permissions, int[] grantResults) {
        if (mRequestCode == requestCode) {
            // Follows the same rules as the Activity version, including that an empty result array
            // counts as denied.
            boolean isDenied = grantResults.length == 0;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    isDenied = true;
                }
            }
            if (isDenied) {
                if (showSystemSetting) {
                    // The dialog needs an Activity, so it is taken from the fragment.
                    showSystemPermissionsSettingDialog(context.getActivity());
                } else {
                    mPermissionsResult.forbidPermissions();
                }
            } else {
                mPermissionsResult.passPermissions();
            }
        }
    }

    private void showSystemPermissionsSettingDialog(final Activity context) {
        final String mPackName = context.getPackageName();
        // The dialog is kept in a field so either button's handler can close it through
        // cancelPermissionDialog.
        mPermissionDialog = new AlertDialog.Builder(context)
                .setMessage("已禁用权限，请手动授予")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelPermissionDialog();

                        // The "package:" URI opens this app's own details page in system settings.
                        Uri packageURI = Uri.parse("package:" + mPackName);
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelPermissionDialog();

                        mPermissionsResult.forbidPermissions();
                    }
                })
                .create();
        // Stops a tap outside the dialog from closing it without either button handler running.
        mPermissionDialog.setCanceledOnTouchOutside(false);
        mPermissionDialog.show();
    }

    AlertDialog mPermissionDialog;

    /**
     * The null check and reset let this run more than once without error.
     */
    private void cancelPermissionDialog() {
        if (mPermissionDialog != null) {
            mPermissionDialog.cancel();
            mPermissionDialog = null;
        }
    }

    //请求权限回调
    public interface IPermissionsResult {
        /**
         * Called when every requested permission is granted, or at once below API 23.
         */
        void passPermissions();

        /**
         * Called on denial when showSystemSetting is false, or when the user cancels the settings
         * dialog.
         */
        void forbidPermissions();
    }
}
