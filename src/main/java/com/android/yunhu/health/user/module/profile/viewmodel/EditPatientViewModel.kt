/*
 * Backs editing of a patient: sending a verification code, and binding, unbinding or updating a
 * patient through the repository. Each request shows the loading dialog before subscribing, hides
 * it in onEnd, and posts its result to its own LiveData. Only the code request handles failure
 * itself, posting null. The three patient calls leave failure to the base SubscribeResponse, so
 * their LiveData keeps its last value.
 */
package com.android.yunhu.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.CaptchaBean
import com.android.solvovan.health.user.module.profile.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.profile.bean.param.PatientParamBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class EditPatientViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    val liveCaptcha = MutableLiveData<CaptchaBean?>()
    val liveBind = MutableLiveData<Boolean?>()
    val liveUnbind = MutableLiveData<Boolean?>()
    val liveUpdate = MutableLiveData<Boolean?>()

    /**
     * 向指定手机调用发送验证码接口
     */
    fun sendCaptchaToMobile(params: CaptchaPO) {
        // Stamps the request with the current time in whole seconds, for example 1700000000123 ms
        // becomes "1700000000". This changes the caller's params object.
        params.time = (System.currentTimeMillis() / 1000).toString()
        showLoadingDialog()
        repository.sendBindPatientMessage(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<CaptchaBean>() {
                override fun onSuccess(t: CaptchaBean) {
                    // postValue delivers on the main thread whatever thread this runs on. If
                    // several posts happen before dispatch, only the last one reaches observers.
                    liveCaptcha.postValue(t)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveCaptcha.postValue(null)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * 绑定患者
     */
    fun bindPatient(patientParamBean: PatientParamBean) {
        showLoadingDialog()
        repository.bindPatient(patientParamBean)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    // Posts the boolean as the server returns it, so observers must handle false
                    // as well as true.
                    liveBind.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * 解绑患者
     */
    fun unbindPatient(id: Long) {
        showLoadingDialog()
        repository.unbindPatient(id)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    liveUnbind.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    /**
     * 修改患者
     */
    fun updatePatient(patientParamBean: PatientParamBean) {
        showLoadingDialog()
        repository.updatePatient(patientParamBean)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    liveUpdate.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }
}
