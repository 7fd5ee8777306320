/*
 * Generic response envelope whose toString turns the whole object, code, msg and data, back into
 * JSON through Gson.
 */
package com.android.solvovan.health.module.core.network

import com.android.solvovan.health.module.core.utils.GsonUtil

/**
 * 文件描述：Gson结构返回体
 */
data class ApiResponse<T>(
	var code: String,
	var msg: String?,
	var data: T?
) {
	override fun toString(): String {return GsonUtil.gson.toJson(this)}
}
