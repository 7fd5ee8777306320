package com.android.solvovan.health.module.core.exception

import android.net.ParseException

import com.android.yunhu.health.module.core.exception.ApiException
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException

import org.json.JSONException

import retrofit2.HttpException

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns what a request throws into the ApiException the subscribers handle
 * (ApiExceptionHandle): an HTTP error keeps its status as the code (so "401" logs the user out),
 * other failures get a code of their own and a message the user can read.
 */
class BizException {
    companion object {
        /** The server's answer could not be read. */
        const val PARSE_ERROR = "1001"
        /** The server could not be reached. */
        const val NETWORK_ERROR = "1002"
        /** The secure connection failed. */
        const val SSL_ERROR = "1005"
        /** The server did not answer in time. */
        const val TIMEOUT_ERROR = "1006"
        /** Anything else. */
        const val UNKNOWN = "1000"

        fun handleException(e: Throwable): ApiException {
            return when (e) {
                is ApiException -> e
                is HttpException -> ApiException(e.code().toString(), "网络错误(${e.code()})", e)
                is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
                    ApiException(PARSE_ERROR, "解析错误", e)
                is SocketTimeoutException -> ApiException(TIMEOUT_ERROR, "连接超时", e)
                is ConnectException, is UnknownHostException -> ApiException(NETWORK_ERROR, "连接失败，请检查网络", e)
                is SSLException -> ApiException(SSL_ERROR, "证书验证失败", e)
                else -> ApiException(UNKNOWN, "未知错误", e)
            }
        }
    }
}
