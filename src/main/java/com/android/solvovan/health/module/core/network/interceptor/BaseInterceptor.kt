/*
 * OkHttp interceptor that copies the outgoing request, may rewrite its base URL, adds a fixed set
 * of headers and passes the rebuilt request down the chain.
 */
package com.android.solvovan.health.module.core.network.interceptor

import java.io.IOException
import okhttp3.Interceptor

/**
 * 文件描述：基础拦截体
 */
class BaseInterceptor(private val headers: Map<String, String>?) : Interceptor {
	
	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
		val builder: okhttp3.Request.Builder = chain.request().newBuilder()
		//php处理
		replaceRootUrlIfNeed(chain, builder)
		//添加自定义head
		if (headers != null && headers.isNotEmpty()) {
			val keys: Set<String> = headers.keys
			for (headerKey in keys) {
				// addHeader appends rather than replaces, so a key already on the request is sent
				// twice.
				builder.addHeader(headerKey, headers.get(headerKey) ?: throw NullPointerException()).build()
			}
		}
		return chain.proceed(builder.build())
	}
	
	/**
	 * 替换接口地址
	 */
	private fun replaceRootUrlIfNeed(chain: Interceptor.Chain, builder: okhttp3.Request.Builder) {
		//检测能否替换
		if ("php" != chain.request().header("Domain-Name")) return
		//移除无用的标记
		builder.removeHeader("Domain-Name")
		//修改地址
		val url = chain.request().url().toString()
		// Only requests tagged Domain-Name "php" reach this point, and their marker header is
		// removed; every occurrence of the old prefix in the full URL string is swapped for the
		// new one.
		builder.url(url.replace("http://api.primary.example/base/", "http://user.secondary.example/v2/"))
	}
	
}
