/*
 * Implements the login repository by forwarding every call to a remote data source that Retrofit
 * generates from ILoginRemoteDataSource. Both data-source fields are filled in the init block,
 * which builds a fresh LoginComponent and injects this repository, so they are set before any
 * method runs. Each method passes its parameter object straight through and returns the remote
 * Observable unchanged, leaving response handling to the subscriber.
 */
package com.android.solvovan.health.user.module.login.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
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
import com.android.solvovan.health.user.module.login.injection.component.DaggerLoginComponent
import com.android.solvovan.health.user.module.login.injection.module.LoginModule
import com.android.solvovan.health.user.module.login.model.source.local.ILoginLocalDataSource
import com.android.yunhu.health.user.module.login.model.source.remote.ILoginRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

/**
 *
 * describe ：登录页面所有数据
 */
class LoginRepository : BaseRepository(), ILoginRepository {

    /**
     * Reading this lateinit field before injection would throw
     * UninitializedPropertyAccessException, but the init block always sets it first.
     */
    @Inject
    lateinit var mLoginRemoteDataSource: ILoginRemoteDataSource

    @Inject
    lateinit var mLoginLocalDataSource: ILoginLocalDataSource

    init {
        // Each repository builds its own component, so its remote source is a singleton only
        // within that component and is not shared with the component that provided this
        // repository.
        DaggerLoginComponent.builder().loginModule(LoginModule()).build().inject(this)
    }

    override fun sendCaptchaCode(params: CaptchaPO): Observable<ApiResponse<Boolean>> {
        return mLoginRemoteDataSource.requestCaptcha(params)
    }

    override fun checkCaptchaCode(params: CheckCaptchaPO): Observable<ApiResponse<Boolean>> {
        return mLoginRemoteDataSource.requestCheckCaptcha(params)
    }

    override fun loginByCaptchaCode(params: CaptchaLoginPO): Observable<ApiResponse<AuthBean>> {
        return mLoginRemoteDataSource.requestCaptchaLogin(params)
    }

    /**
     * The WeChat bind call goes to requestWechatLogin on the remote source.
     */
    override fun bindWechatByMobile(params: WechatLoginPO): Observable<ApiResponse<AuthBean>> {
        return mLoginRemoteDataSource.requestWechatLogin(params)
    }

    override fun loginByPassword(params: PhoneLoginPO): Observable<ApiResponse<AuthBean>> {
        return mLoginRemoteDataSource.requestPasswordLogin(params)
    }


    override fun modifyPassword(params: SetpasswordLoginPO): Observable<ApiResponse<Boolean>> {
        return mLoginRemoteDataSource.requestModifyPassword(params)
    }

    /**
     * First-time password setup goes to requestSetPassword, which is separate from the
     * requestModifyPassword call used above.
     */
    override fun setPasswordFirst(params: SetPasswordFirstLoginPO): Observable<ApiResponse<Boolean>> {
        return mLoginRemoteDataSource.requestSetPassword(params)
    }

    override fun modiyPhone(params: ModifyPhonePO): Observable<ApiResponse<Boolean>> {
        return mLoginRemoteDataSource.requestModifyPhone(params)
    }
}
