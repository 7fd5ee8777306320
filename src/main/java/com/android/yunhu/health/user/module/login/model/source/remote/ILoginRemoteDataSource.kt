/*
 * Declares the Retrofit API for login and account flows: sending and checking captchas, captcha,
 * password and WeChat login, setting and changing the password, changing the mobile number and
 * binding WeChat. Each method becomes an HTTP POST. Its single parameter is the request body,
 * serialized by whatever converter the Retrofit instance was built with. The reply is wrapped in
 * ApiResponse and delivered as an RxJava Observable. The three login calls yield AuthBean, the
 * WeChat OAuth step yields WechatAuthBean, and every other call yields only a Boolean.
 */
package com.android.yunhu.health.user.module.login.model.source.remote

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.login.bean.AuthBean
import com.android.solvovan.health.user.module.login.bean.BindWechatPO
import com.android.solvovan.health.user.module.login.bean.WechatAuthBean
import com.android.solvovan.health.user.module.login.bean.param.CaptchaLoginPO
import com.android.solvovan.health.user.module.login.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.CheckCaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.ModifyPhonePO
import com.android.solvovan.health.user.module.login.bean.param.PhoneLoginPO
import com.android.solvovan.health.user.module.login.bean.param.SetPasswordFirstLoginPO
import com.android.solvovan.health.user.module.login.bean.param.SetpasswordLoginPO
import com.android.solvovan.health.user.module.login.bean.param.WechatAuthPO
import com.android.solvovan.health.user.module.login.bean.param.WechatLoginPO

import io.reactivex.Observable

import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Paths have no leading slash, so Retrofit resolves them against the base URL including that URL's
 * own path segment.
 */
interface ILoginRemoteDataSource {

    @POST("captcha/v1/send")
    fun requestCaptcha(@Body params: CaptchaPO): Observable<ApiResponse<Boolean>>

    @POST("captcha/v1/check")
    fun requestCheckCaptcha(@Body params: CheckCaptchaPO): Observable<ApiResponse<Boolean>>

    @POST("user_login/v1/by_captcha")
    fun requestCaptchaLogin(@Body params: CaptchaLoginPO): Observable<ApiResponse<AuthBean>>

    @POST("user_login/v1/by_password")
    fun requestPasswordLogin(@Body params: PhoneLoginPO): Observable<ApiResponse<AuthBean>>

    @POST("user_info/v1/modify_password")
    fun requestSetPassword(@Body params: SetPasswordFirstLoginPO): Observable<ApiResponse<Boolean>>

    @POST("user_login/v1/modify_password/by_mobile")
    fun requestModifyPassword(@Body params: SetpasswordLoginPO): Observable<ApiResponse<Boolean>>

    @POST("user_login/v1/modify_mobile")
    fun requestModifyPhone(@Body params: ModifyPhonePO): Observable<ApiResponse<Boolean>>

    @POST("user_info/v1/bind_wechat")
    fun requestBindWechat(@Body params: BindWechatPO): Observable<ApiResponse<Boolean>>

    /**
     * This call returns WechatAuthBean rather than AuthBean, so it is a separate step from
     * requestWechatLogin and uses a different endpoint.
     */
    @POST("user_login/v1/wechat_oauth")
    fun requestAuthByWechat(@Body param: WechatAuthPO): Observable<ApiResponse<WechatAuthBean>>

    @POST("user_login/v1/by_wechat")
    fun requestWechatLogin(@Body param: WechatLoginPO): Observable<ApiResponse<AuthBean>>
}
