/*
 * Signs every request. It merges fixed device parameters with login, location and time values and
 * adds the non-empty ones to the query string. It then computes an uppercase MD5 sign over the
 * sorted parameters plus the request body and appends it as the sign parameter.
 */
package com.android.solvovan.health.module.core.network.interceptor

import android.text.TextUtils
import androidx.collection.ArrayMap
import com.android.yunhu.health.lib.utils.MD5Util
import com.solvavex.android.arch.lib.base.utils.KVUtil
import java.nio.charset.Charset
import java.util.Arrays
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer

/**
 * 文件描述：公共请求参数拦截器
 */
class CommonInterceptor : Interceptor {
	companion object {
		/**
		 * Filled once in the companion init block, then copied into each request's own map, so
		 * per-request keys never land here.
		 */
		val commonParams: ArrayMap<String, String> = ArrayMap(11) //公共请求参数
		// 生成sign签名
		fun gernarateSign(paramsMap: Map<String, String?>, request: Request): String {
			var svalue: String?
			val keys: Array<String> = paramsMap.keys.toTypedArray<String>()
			// Sorting keeps the signed string independent of map order; for example {b=2, a=1,
			// c=""} yields AppSecret + "a1b2" followed by the body text, with c dropped as empty.
			Arrays.sort(keys)
			val sb = StringBuilder()
			sb.append(NetParamConstant.AppSecret)
			for (`val` in keys) {
				if (TextUtils.equals(`val`, "sign")) continue
				svalue = paramsMap[`val`]
				if (!TextUtils.isEmpty(svalue)) {sb.append(`val`).append(svalue)}
			}
			val charset: Charset = Charset.forName("UTF8")
			val requestBuffer = Buffer()
			// A request without a body adds nothing; otherwise its bytes are copied into a
			// separate buffer and read as UTF-8.
			request.body()?.writeTo(requestBuffer)
			sb.append(requestBuffer.readString(charset))
			val result: String? = MD5Util.encode(sb.toString())
			return result!!.toUpperCase()
		}
		
		init {
			commonParams.put("s_os", NetParamConstant.DeviceType)
			commonParams.put("s_osv", NetParamConstant.SDKVersion)
			commonParams.put("device_type", NetParamConstant.DeviceType)
			commonParams.put("s_apv", NetParamConstant.VersionName)
			commonParams.put("version", NetParamConstant.VersionCode)
			commonParams.put("s_sc", NetParamConstant.ScreenParam)
			commonParams.put("s_br", NetParamConstant.Brand)
			commonParams.put("s_did", NetParamConstant.DeviceID)
			commonParams.put("app_key", NetParamConstant.AppKey)
		}
	}
	
	override fun intercept(chain: Interceptor.Chain): Response {
		val request: Request = chain.request()
		val builder: Request.Builder = request.newBuilder()
		val urlBuilder: HttpUrl.Builder = request.url().newBuilder()
		
		val allParams: ArrayMap<String, String?> = ArrayMap(11)
		//添加初始公共参数
		for ((key, value) in commonParams)
			allParams[key] = value
		//1、在get封装查询字符串中添加token + salt参数
		if (KVUtil.getInstance().getBoolean("IS_LOGIN", false)) {
			allParams["salt"] = NetParamConstant.Salt
			allParams["token"] = NetParamConstant.Token
		} else {
			allParams["salt"] = ""
			allParams["token"] = ""
		}
		//2、添加位置城市参数
		allParams["lng"] = NetParamConstant.lng
		allParams["lat"] = NetParamConstant.lat
		allParams["city_code"] = NetParamConstant.cityCode
		//3、时间戳参数
		allParams["timestamp"] = System.currentTimeMillis().toString()
		//4、在查询字符串中添加以上所有参数
		for ((key, value) in allParams) {
			if (!TextUtils.isEmpty(allParams[key])) {
				urlBuilder.addQueryParameter(key, value)
			}
		}
		//5、添加sign参数
		val sign: String = gernarateSign(allParams, request)
		urlBuilder.addQueryParameter("sign", sign)
		
		builder.url(urlBuilder.build())
		val requestBody: RequestBody? = request.body()
		if (requestBody is FormBody) {
		}
		return chain.proceed(builder.build())
	}
}
