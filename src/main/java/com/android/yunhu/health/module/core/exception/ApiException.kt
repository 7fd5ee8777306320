/*
 * Carries an API failure as an exception that has its own code, message and cause fields, which
 * ApiExceptionHandle reads.
 */
package com.android.yunhu.health.module.core.exception

/**
 * 接口异常
 */
class ApiException : Exception{
    constructor(message: String?, cause: Throwable?) : super(message, cause) {}
    /**
     * Delegates so Exception's own message and cause are set, then copies them into the public
     * fields.
     */
    constructor(code: String?, message: String?, cause: Throwable?) : this(message, cause) {
        this.code = code
        this.msg = message
        errorCause = cause
    }

    /**
     * Passes a new Throwable as the cause, so errorCause is not null here.
     */
    constructor(code: String?, msg: String?) : this(
        code,
        msg,
        Throwable()
    ) {
        this.code = code
        this.msg = msg
    }

    var code: String? = " "
    var msg: String? = null
    var errorCause: Throwable? = null

    fun msg(msg: String) {
        this.msg = msg
    }

    fun code(code: String?) {
        this.code = code
    }
}
