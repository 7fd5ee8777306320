/*
 * Backs the profile edit screen: fetching the user, unbinding WeChat, changing user details or the
 * mobile number, sending a verification code and uploading an avatar. Each action calls the
 * repository, passes the stream through io_Main and reports through its own LiveData. Most actions
 * show the loading dialog first and hide it in onEnd. getUserInfo shows no dialog and goes
 * straight to the remote data source instead of a repository method. Only the code request turns a
 * failure into a value.
 */
package com.android.yunhu.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.bean.UserBean
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.UploadFileBean
import com.android.solvovan.health.user.module.profile.bean.param.CaptchaNewPO
import com.android.solvovan.health.user.module.profile.bean.param.ModifyMobilePO
import com.android.solvovan.health.user.module.profile.bean.param.ModifyUserPO
import com.android.solvovan.health.user.module.profile.bean.param.UnbindWechatPO
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class EditProfileViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    val liveUser = MutableLiveData<UserBean>()
    val liveUnbindWechat = MutableLiveData<Boolean>()
    val liveModifyUser = MutableLiveData<Boolean>()
    val liveModifyMobile = MutableLiveData<Boolean>()
    val liveUploadAvatar = MutableLiveData<UploadFileBean>()
    val captcha = MutableLiveData<Boolean>()

    fun getUserInfo() {
        repository.profileRemoteDataSource
            .requestUserInfo()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<UserBean>() {
                override fun onSuccess(t: UserBean) {
                    liveUser.postValue(t)
                }

                // Empty because this fetch shows no loading dialog.
                override fun onEnd() {

                }
            })
    }

    fun unbindWechat() {
        showLoadingDialog()
        // The request is always built with the fixed value 1L, not from any argument, so every
        // call sends the same payload.
        repository.unbindWechat(UnbindWechatPO(1L))
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    liveUnbindWechat.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    fun modifyUserInfo(params: ModifyUserPO) {
        showLoadingDialog()
        repository.modifyUserInfo(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    liveModifyUser.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    fun sendCaptchaToMobile(params: CaptchaNewPO) {
        showLoadingDialog()
        repository.sendCaptchaCode(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    captcha.postValue(t)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    // A failure posts false, so observers of captcha see the same value for a
                    // server false and for an error.
                    captcha.postValue(false)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    fun modifyMobile(params: ModifyMobilePO) {
        showLoadingDialog()
        repository.modifyMobile(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    liveModifyMobile.postValue(t)
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }

    fun uploadAvatar(file: File) {
        // The part is sent as image/jpg under the form field "file", with the file's own name as
        // the filename, whatever the file's real type. OkHttp reads the file when the body is
        // written, not here.
        val requestType = MediaType.parse("image/jpg")
        val requestFile: RequestBody = RequestBody.create(requestType, file)
        val part = MultipartBody.Part.createFormData(
            "file",
            file.name,
            requestFile
        )

        repository.uploadAvatar(part)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<UploadFileBean>() {
                override fun onSuccess(t: UploadFileBean) {
                    // Assigned with value rather than postValue, unlike the other results in this
                    // class, so this callback must run on the main thread.
                    liveUploadAvatar.value = t
                }

                override fun onEnd() {
                    // This method shows no dialog itself, yet it fires the hide event through uc
                    // on end instead of calling hideLoadingDialog.
                    uc.hideLoadingDialogEvent.call()
                }
            })
    }

}
