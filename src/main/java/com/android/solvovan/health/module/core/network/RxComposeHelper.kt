/*
 * Supplies an Rx transformer that runs a request on the IO scheduler and unwraps the ApiResponse
 * envelope into its data. Failures become exceptions, and results arrive on the Android main
 * thread.
 */
package com.android.solvovan.health.module.core.network

import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.exception.BizException
import com.solvavex.utils.log.MPLog
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

/**
 * 文件描述：Rx辅助
 */
class RxComposeHelper {
	
	/**
	 * io->main
	 * @param T 返回的数据类型【data里面的数据】
	 */
	fun <T> io_Main(): ObservableTransformer<ApiResponse<T>, T> {
		return ObservableTransformer { upstream ->
			upstream.subscribeOn(Schedulers.io())
				.onErrorResumeNext(Function<Throwable, ObservableSource<ApiResponse<T>>> { throwable -> Observable.error(BizException.handleException(throwable)) })
				.flatMap {
					MPLog.json(it.toString())
					// Only code "0" counts as success; any other code becomes an ApiException
					// carrying that code and msg.
					val isSuc = "0" == it.code
					val data: T? = it.data
					// A null data on success is emitted as the string "null" so the stream still
					// emits, and SubscribeResponse.onNext maps it back to onNullDataSuccess.
					if (isSuc) { if (data == null) Observable.just("null" as T) else Observable.just(data) }
					else { Observable.error(ApiException(it.code, it.msg)) }
				}
				.observeOn(AndroidSchedulers.mainThread())
		}
	}
	
}
