/*
 * Defines the login feature's server calls: sending and checking a captcha code, logging in by
 * captcha, password or WeChat, setting or changing the password, and changing the phone number.
 * Each method takes one parameter object and returns an RxJava Observable of ApiResponse. The
 * three login calls carry an AuthBean and the other five carry a Boolean, so callers subscribe to
 * get the result.
 */
package com.android.solvovan.health.user.module.login.model

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.login.bean.AuthBean
import com.android.solvovan.health.user.module.login.bean.param.CaptchaLoginPO
import com.android.solvovan.health.user.module.login.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.CheckCaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.ModifyPhonePO
import com.android.solvovan.health.user.module.login.bean.param.PhoneLoginPO
import com.android.solvovan.health.user.module.login.bean.param.SetPasswordFirstLoginPO
import com.android.solvovan.health.user.module.login.bean.param.SetpasswordLoginPO
import com.android.solvovan.health.user.module.login.bean.param.WechatLoginPO

import io.reactivex.Observable

/**
 * LoginRepository implements this contract by forwarding each call to the remote source.
 */
interface ILoginRepository {

    /**
     * 发送验证码
     */
    fun sendCaptchaCode(params: CaptchaPO): Observable<ApiResponse<Boolean>>

    /**
     * 验证验证码是否正确
     */
    fun checkCaptchaCode(params: CheckCaptchaPO): Observable<ApiResponse<Boolean>>

    /**
     * 验证码登录
     */
    fun loginByCaptchaCode(params: CaptchaLoginPO): Observable<ApiResponse<AuthBean>>

    /**
     * 微信登陆
     * 用验证码登陆的接口
     * 需要先绑定手机号
     */
    fun bindWechatByMobile(params: WechatLoginPO): Observable<ApiResponse<AuthBean>>

    /**
     * 登陆
     */
    fun loginByPassword(params: PhoneLoginPO): Observable<ApiResponse<AuthBean>>

    /**
     * 修改密码
     */
    fun modifyPassword(params: SetpasswordLoginPO): Observable<ApiResponse<Boolean>>

    /**
     * 首次设置密码
     */
    fun setPasswordFirst(params: SetPasswordFirstLoginPO): Observable<ApiResponse<Boolean>>

    /**
     * 修改手机号码
     */
    fun modiyPhone(params: ModifyPhonePO): Observable<ApiResponse<Boolean>>

}
