/*
 * Holds the state of the login and password screens. Each public method calls one LoginRepository
 * request and reports the result through a LiveData field that the screen observes. All methods
 * except bindWechatWithPhone wrap the request in the loading dialog. Three login paths (captcha,
 * password, WeChat bind) post into auth, and both password flows post into setPassword, so an
 * observer cannot tell which call produced a value. Results go through postValue, so they reach
 * observers on the main thread, and two quick posts may arrive as only the last one.
 */
package com.android.solvovan.health.user.module.login.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.login.bean.AuthBean
import com.android.solvovan.health.user.module.login.bean.param.CaptchaLoginPO
import com.android.solvovan.health.user.module.login.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.CheckCaptchaPO
import com.android.solvovan.health.user.module.login.bean.param.PhoneLoginPO
import com.android.solvovan.health.user.module.login.bean.param.SetPasswordFirstLoginPO
import com.android.solvovan.health.user.module.login.bean.param.SetpasswordLoginPO
import com.android.solvovan.health.user.module.login.bean.param.WechatLoginPO
import com.android.solvovan.health.user.module.login.model.LoginRepository

import me.jessyan.autosize.utils.LogUtils

class LoginViewModel(val repository: LoginRepository) : BaseViewModel<LoginRepository>(repository) {


    /**
     * Result of sending a captcha. It receives false when the request fails, not only when the
     * server answers false.
     */
    val captcha = MutableLiveData<Boolean>()

    /**
     * Result of checking a captcha before the password step. This class posts nothing here on
     * failure, because this request has no onFail override.
     */
    val checkCaptcha2Password = MutableLiveData<Boolean>()

    /**
     * Shared by loginByCaptcha, loginByPassword and bindWechatWithPhone, so the latest call to
     * finish wins.
     */
    val auth = MutableLiveData<AuthBean>()

    /*
    密码的允许操作
     */
    val setPassword = MutableLiveData<Boolean>()


    fun sendCaptchaToMobile(params: CaptchaPO) {
        showLoadingDialog()
        repository.sendCaptchaCode(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    captcha.postValue(t)
                }

                // Runs the base failure handling first, then posts false so observers of captcha
                // also hear about errors. Only this request overrides onFail.
                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    captcha.postValue(false)
                }

                // Closes the dialog opened at the start of this method.
                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }


    fun sendCheckCaptcha(params: CheckCaptchaPO) {
        showLoadingDialog()
        // Unlike sendCaptchaToMobile, a failure here leaves checkCaptcha2Password unchanged.
        repository.checkCaptchaCode(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    checkCaptcha2Password.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    fun loginByCaptcha(params: CaptchaLoginPO) {
        showLoadingDialog()
        // A successful captcha login replaces whatever auth value an earlier login or bind posted.
        repository.loginByCaptchaCode(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<AuthBean>() {
                override fun onSuccess(t: AuthBean) {
                    auth.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /*
    密码登录
     */
    fun loginByPassword(params: PhoneLoginPO) {
        LogUtils.d("password login")
        showLoadingDialog()
        repository.loginByPassword(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<AuthBean>() {
                override fun onSuccess(t: AuthBean) {
                    auth.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }


    /*
    密码设置
     */
    fun modifyPassword(params: SetpasswordLoginPO) {
        LogUtils.d("password modify")
        showLoadingDialog()
        repository.modifyPassword(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    setPassword.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /*
  密码初始设置
   */
    fun setPasswordFirst(params: SetPasswordFirstLoginPO) {
        LogUtils.d("password set")
        showLoadingDialog()
        repository.setPasswordFirst(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    setPassword.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }


    /**
     * Unlike the other calls, this one shows no loading dialog, and its onEnd does nothing.
     */
    fun bindWechatWithPhone(params: WechatLoginPO) {
        repository.bindWechatByMobile(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<AuthBean>() {
                override fun onSuccess(t: AuthBean) {
                    auth.postValue(t)
                }

                override fun onEnd() {
                }
            })
    }

}
