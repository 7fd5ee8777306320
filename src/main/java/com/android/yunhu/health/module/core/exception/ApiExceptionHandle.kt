/*
 * Turns an ApiException into user-facing effects: a short toast of its message, a logout and
 * redirect to the login route for two session codes, and an error log. handle lives on the
 * companion and keeps no state.
 */
package com.android.yunhu.health.module.core.exception

import com.android.yunhu.health.lib.base.app.mvvm.view.BaseStateActivity
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.solvavex.utils.log.MPLog

/**
 * API异常错误处理
 */
class ApiExceptionHandle {
    companion object{
        fun handle(e: ApiException) {
            if (null != e.msg) {
                ToastUtil.showShortSafe(e.msg)
            }
            // Either code ends the session: logout, then the token-invalid signal, then the login
            // screen. Any other code, such as "500", gets only the toast and log.
            if ("ERR_API_0004" == e.code || "401" == e.code) {
                AppServiceManager.getInstance().userService.logout()
                BaseStateActivity.TOKEN_INVALID.call()
                RouterUtil.navigation("/login/main")
            }
            // Logs the cause's message, not msg; a cause built by the (code, msg) constructor has
            // no message.
            MPLog.e(e.cause?.message)
        }
    }
}
