/*
 * Holds the request parameters that the interceptors share. Device and app values are computed
 * once, when the companion is first loaded. The token, salt and location fields can change and are
 * read again on every request.
 */
package com.android.solvovan.health.module.core.network.interceptor

import android.os.Build
import android.text.TextUtils
import com.android.yunhu.health.lib.utils.ScreenUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.utils.DeviceUtil
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.android.arch.lib.utils.ContextUtil

/**
 * 文件描述：静态请求参数
 */
class NetParamConstant {
	companion object {
		val AppKey: String = "YOUR_APP_KEY"
		val AppSecret: String = "YOUR_APP_SECRET"
		val VersionCode: String = AppUtil.getVersionCode().toString()
		val VersionName: String = AppUtil.getVersionName()!!
		val DeviceType: String = "1"
		val SDKVersion: String = "" + Build.VERSION.SDK_INT
		val ScreenParam: String = "${ScreenUtil.getScreenRealWidth(ContextUtil.get())}*${ScreenUtil.getScreenRealHeight(ContextUtil.get())}"
		val Brand: String = Build.BRAND
		val DeviceID: String = DeviceUtil.getUUID()
		var Token: String = ""
		var Salt: String = ""
		var DeviceToken: String = ""
		var lng: String = ""
		var lat: String = ""
		var cityCode: String = ""
			set(value) {
				val currentValue = field
				field = value
				if (currentValue != value) {
					// The change check compares the raw stored field, not the getter's fallback,
					// so setting "330100" while the field is empty still posts LOCATION_CHANGED =
					// true.
					SPConstant.LiveData.LOCATION_CHANGED.value = true
				}
			}
			get() = if (TextUtils.isEmpty(field)) "330100" else field
		var provinceCode: String = ""
	}
}
