/*
 * Keeps the login session in the KVUtil store under the keys IS_LOGIN and AUTH, where AUTH holds
 * the UserBean as JSON, and exposes it through IUserService under an ARouter path. login writes
 * both keys, copies the token and salt into NetParamConstant, signs in to IM and raises the
 * login-status LiveData flags. logout resets the stored state, clears the network token and salt,
 * and ends the IM session.
 */
package com.android.yunhu.health.user.module.login.service

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.solvovan.health.module.core.bean.UserBean
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.solvovan.health.module.core.service.IUserService
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.tencent.bugly.Bugly

@Route(path = "/service/user")
class UserService : IUserService {

    override fun isLogin(): Boolean {
        return KVUtil.instance.getBoolean("IS_LOGIN", false)
    }

    override fun getUserInfo(): UserBean? {
        val auth = KVUtil.instance.getString("AUTH", "")
        // An empty AUTH string, as written by clearUserInfo, means that no user is stored.
        if (auth.isNullOrEmpty()) return null
        return GsonUtil.gson.fromJson(auth, UserBean::class.java)
    }

    override fun setUserInfo(user: UserBean) {
        KVUtil.instance.putString("AUTH", user.toJson())
    }

    override fun isAuthExpire(): Boolean {
        val userInfo = getUserInfo()
        // Compares seconds with expiry_time. For example, 1,001,000 ms gives 1001, which is past
        // an expiry_time of 1000, while exactly 1000 still counts as valid. A missing user counts
        // as expired.
        if (userInfo == null || System.currentTimeMillis() / 1000 > userInfo.expiry_time) return true
        return false
    }

    override fun clearUserInfo() {
        KVUtil.instance.putString("AUTH", "")
    }

    override fun login(user: UserBean) {
        KVUtil.instance.putBoolean("IS_LOGIN", true)
        setUserInfo(user)
        Bugly.setUserId(ContextUtil.get(), user.mobile)

        NetParamConstant.Token = user.token
        NetParamConstant.Salt = user.salt
        // 登录 IM：账号为手机号，密码为 token
        AppServiceManager.getInstance().hxService?.imLogin(user.mobile, user.token)

        SPConstant.LiveData.MESSAGE_LOGIN_STATUS_CHANGED.value = true
        SPConstant.LiveData.H5_MESSAGE_LOGIN_STATUS_CHANGED.value = true
    }

    override fun logout() {
        KVUtil.instance.putBoolean("IS_LOGIN", false)
        clearUserInfo()
        NetParamConstant.Token = ""
        NetParamConstant.Salt = ""
        AppServiceManager.getInstance().hxService?.imLoginOut()

        SPConstant.LiveData.MESSAGE_LOGIN_STATUS_CHANGED.value = false
    }

    /**
     * Does nothing, because the service holds no state of its own.
     */
    override fun init(context: Context) {

    }
}
