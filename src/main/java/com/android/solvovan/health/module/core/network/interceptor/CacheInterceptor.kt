package com.android.solvovan.health.module.core.network.interceptor

import android.content.Context

import com.solvavex.android.arch.lib.utils.ContextUtil

import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor

/**
 * 文件描述：无网络时读缓存
 * Without a network, a GET is answered from the client's HTTP cache (RetrofitClient gives it
 * one); with no cached answer OkHttp returns 504. Other requests go through unchanged.
 */
class CacheInterceptor(private val context: Context) : Interceptor {

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
		var request = chain.request()
		if (request.method() == "GET" && !ContextUtil.isNetworkConnected(context)) {
			request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
		}
		return chain.proceed(request)
	}
}
