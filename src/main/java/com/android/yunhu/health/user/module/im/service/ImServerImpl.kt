/*
 * Sets up the Hyphenate IM client and logs IM accounts in and out for the app's service layer.
 * Construction initialises the SDK, and when a user is already logged in with stored info, it logs
 * that user into IM with the mobile number as id and the token as password. initComplete makes
 * initHx a one-time step, and the patient id saved here is what DemoHelper's model later reads.
 */
package com.android.yunhu.health.user.module.im.service

import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.service.IHxImService
import com.hyphenate.chat.EMCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMOptions
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog

/**
 * 环信 IM 服务：初始化 SDK、登录/登出 IM 账号、保存当前就诊人。
 * InitializeInfo injects it into AppServiceManager; the IM screens read the patient id saved here.
 */
class ImServerImpl : IHxImService {

    private var initComplete = false

    init {
        // 创建即初始化 SDK；启动时已恢复登录的用户同时登录 IM（之后的登录由 UserService.login 登录 IM）
        initHx()
        val userService = AppServiceManager.getInstance().userService
        // Both conditions must hold: null user info or a logged-out user skips the IM login.
        userService.getUserInfo()?.takeIf { userService.isLogin() }?.let { imLogin(it.mobile, it.token) }
    }

    override fun initHx() {
        if (initComplete) {
            return
        }
        val options = EMOptions()
        // 好友邀请不自动同意
        options.acceptInvitationAlways = false
        // 自动登录上次的账号
        options.autoLogin = true
        EMClient.getInstance().init(ContextUtil.get(), options)
        initComplete = true
    }

    override fun imLogin(id: String, pwd: String) {
        // The login runs asynchronously and its outcome is only logged, so callers cannot tell
        // here whether it worked.
        EMClient.getInstance().login(id, pwd, object : EMCallBack {
            override fun onSuccess() {
                MPLog.d("IM 登录成功：$id")
            }

            override fun onError(code: Int, error: String?) {
                MPLog.d("IM 登录失败：code=$code, $error")
            }

            override fun onProgress(progress: Int, status: String?) {
            }
        })
    }

    override fun imLoginOut() {
        EMClient.getInstance().logout(true)
    }

    override fun isInitHxComplete(): Boolean {
        return initComplete
    }

    override fun isHxLogin(): Boolean {
        return EMClient.getInstance().isLoggedInBefore
    }

    override fun savePatientId(patientId: String) {
        KVUtil.put(PATIENT_ID_KEY, patientId)
    }

    companion object {
        /** KV key of the patient the IM messages are sent for. */
        const val PATIENT_ID_KEY = "im_patient_id"
    }
}
