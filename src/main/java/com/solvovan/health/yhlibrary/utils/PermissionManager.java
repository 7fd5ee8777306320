package com.solvovan.health.yhlibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;

public class PermissionManager {
	
	private PermissionManager() {
		
	}
	
	/**
	 * check is device need dynamic permissions
	 * 
	 * @return true if need
	 */
	public static final boolean isNeedDynamicPermissions() {
		// API 23 (M) introduced runtime permission prompts; older devices grant permissions at
		// install.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
	
	/**
	 * Gets whether you should show UI with rationale for requesting a permission.
	 * 
	 * @param activity The target activity.
	 * @param permission A permission to check.
	 * @return True if the <code>permission</code> should show rationale, false if the
     * <code>permission</code> should not show rationale.
	 */
	public static final boolean shouldShowRequestPermissionRationale(Activity activity, String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
	}
	
	/**
	 * check dynamic permissions are already agreed
	 * 
	 * @param context
	 * @param permissions one or more permissions
	 * @return true if check passed
	 */
	public static final boolean checkSelfPermission(Context context, String... permissions) {
		// An empty list returns false rather than a vacuous true, and so does any empty permission
		// name.
		if (permissions == null || permissions.length == 0) {
			return false;
		}
		boolean isOK = true;
		for (String permission : permissions) {
			if (TextUtils.isEmpty(permission)) {
				isOK = false;
				break;
			}
			// Stops at the first denied permission; every one must be granted to pass.
			if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
				isOK = false;
				break;
			}
		}
		return isOK;
	}
	
	/**
	 * request dynamic request
	 * <br/>
	 * if need dynamic permissions, then {@link #checkSelfPermission(Context, String...)} first
	 * 
	 * @param activity
	 * @param permissions
	 * @param requestCode
	 */
	public static final void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		// ActivityCompat delivers the results to the activity's onRequestPermissionsResult with
		// this requestCode.
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}
	
	/**
	 * check permission result
	 * 
	 * @param grantResults
	 * @return true if no result is denied
	 */
	public static final boolean checkPermissionsResult(int[] grantResults) {
		// An empty array, which an interrupted request can deliver, counts as failure.
		if (grantResults == null || grantResults.length == 0) {
			return false;
		}
		boolean isOK = true;
		for (int result : grantResults) {
			if (result == PackageManager.PERMISSION_DENIED) {
				isOK = false;
				break;
			}
		}
		return isOK;
	}
	
}
