/*
 * Declares the user-session contract as an ARouter IProvider, so it can be looked up as a routed
 * service: login state, cached user info and auth expiry.
 */
package com.android.solvovan.health.module.core.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.android.solvovan.health.module.core.bean.UserBean

interface IUserService : IProvider {

    fun isLogin(): Boolean

    fun login(user: UserBean)

    fun logout()


    fun getUserInfo(): UserBean?

    fun setUserInfo(user: UserBean)

    fun clearUserInfo()

    /**
     * 判断用户认证是否过期
     */
    fun isAuthExpire():Boolean

}
