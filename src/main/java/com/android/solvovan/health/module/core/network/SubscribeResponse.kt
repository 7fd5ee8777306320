/*
 * Base observer that sends each emission to onSuccess or onNullDataSuccess and wraps every error
 * as an ApiException for onFail. It calls onEnd after either completion or error.
 */
package com.android.solvovan.health.module.core.network

import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.module.core.exception.ApiExceptionHandle
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * 文件描述：订阅响应抽象，返回结果可进行空安全处理
 */
abstract class SubscribeResponse<T>: Observer<T> {
	override fun onNext(t: T?) {
		// Both a real null and the "null" string from RxComposeHelper count as empty data.
		if (t == null) onNullDataSuccess()
		else if (t is String && t == "null") onNullDataSuccess()
		else onSuccess(t)
	}
	
	override fun onComplete() = onEnd()
	
	override fun onError(e: Throwable) {
		if (e is ApiException) {
			onFail(e as ApiException)
		} else {
			onFail(ApiException("-1", "未知异常", e))
		}
		onEnd()
		e.printStackTrace()
	}
	
	override fun onSubscribe(d: Disposable) {}
	//成功回调
	abstract fun onSuccess(t: T)
	//空数据成功回调
	open fun onNullDataSuccess() {}
	//失败回调
	open fun onFail(e: ApiException) = ApiExceptionHandle.handle(e)
	//结束回调
	abstract fun onEnd()
}
