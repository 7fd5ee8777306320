/*
 * Keeps one shared instance that asks for storage or camera permission and runs a success callback
 * once the permission is held. Each request call stores the activity and callback, then either
 * asks the system or calls the callback at once. It asks the system only on API 23 and above, and
 * only when a permission is missing. The answer arrives only if the host activity forwards its
 * onRequestPermissionsResult here, which then runs the stored callback or shows a warning toast.
 * Since state lives in the singleton, a second request of the same kind made before the answer
 * replaces the first callback.
 */
package com.solvovan.health.yhlibrary.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.solvovan.health.yhlibrary.R;
import com.android.yunhu.health.lib.utils.toast.ToastUtil;

public class PermisionUtils {
	/**
	 * These codes tell the two kinds of request apart when results come back.
	 */
	private static final int REQUECT_CODE_PERMISSION_SDCARD = 11001;
	private static final int REQUECT_CODE_PERMISSION_CAMERA = 11002;
	private static PermisionUtils permisionUtils;
	private static final Object key = new Object();
	private Activity activity;
	private PermissionSDcard permissionSDcard;
	private PermissionCamera permissionCamera;

	/**
	 * 申请sd卡读写权限回调
	 */
	interface PermissionSDcard {
		public void requestPermissionSDcardSuccess();
	}

	/**
	 * 申请相机权限回调
	 */
	interface PermissionCamera {
		public void requestPermissionCameraSuccess();
	}

	/**
	 * 权限申请工具类实例方法
	 */
	public static PermisionUtils getInstance() {
		// Creation is lazy, with a lock on key and a second check inside, so two threads racing
		// here build only one instance.
		if (permisionUtils == null) {
			synchronized (key) {
				if (permisionUtils == null) {
					permisionUtils = new PermisionUtils();
				}
			}
		}
		return permisionUtils;
	}

	private PermisionUtils() {
	}

	/**
	 * 申请sd卡权限
	 * 
	 * @param activity
	 * @param permissionSDcard
	 *            权限回调
	 */
	public void requestSDCardPermission(Activity activity,
			PermissionSDcard permissionSDcard) {
		this.activity = activity;
		this.permissionSDcard = permissionSDcard;
		// checkSelfPermission and requestPermissions on Activity exist only from API 23. Older
		// devices therefore go straight to the callback, since their permissions were granted at
		// install.
		if (Build.VERSION.SDK_INT >= 23
				&& (activity
						.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || activity
						.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
			activity.requestPermissions(
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE },
					REQUECT_CODE_PERMISSION_SDCARD);
		} else {
			if (permissionSDcard != null) {
				permissionSDcard.requestPermissionSDcardSuccess();
			}
		}
	}

	/**
	 * 申请相机权限
	 * 
	 * @param activity
	 * @param permissionCamera
	 *            权限回调
	 */
	public void requestCameraPermission(Activity activity,
			PermissionCamera permissionCamera) {
		this.activity = activity;
		this.permissionCamera = permissionCamera;
		if (Build.VERSION.SDK_INT >= 23
				&& activity
						.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			activity.requestPermissions(
					new String[] { Manifest.permission.CAMERA },
					REQUECT_CODE_PERMISSION_CAMERA);
		} else {
			if (permissionCamera != null) {
				permissionCamera.requestPermissionCameraSuccess();
			}
		}
	}

	/**
	 * 权限结果回调
	 * 
	 * @param requestCode
	 * @param permissions
	 * @param grantResults
	 */
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case REQUECT_CODE_PERMISSION_SDCARD:// sd卡权限结果回调
			// Both read and write must be granted. grantResults follows the order of the array
			// passed to requestPermissions, and an empty result counts as failure.
			if (grantResults.length > 1
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED
					&& grantResults[1] == PackageManager.PERMISSION_GRANTED) {
				if (permissionSDcard != null) {
					permissionSDcard.requestPermissionSDcardSuccess();
				}
			} else {
				requestPermissionFailed();
			}
			break;
		case REQUECT_CODE_PERMISSION_CAMERA:// 相机权限结果回调
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				if (permissionCamera != null) {
					permissionCamera.requestPermissionCameraSuccess();
				}
			} else {
				requestPermissionFailed();
			}
			break;
		}
	}

	/**
	 * 权限申请失败诸如提示
	 */
	private void requestPermissionFailed() {
		ToastUtil.showShortSafe(R.string.request_permission_warn);
	}
}
