/*
 * Supports the feedback screen: uploading one picture at a time and submitting the feedback form.
 * An upload turns a local path into a multipart part. On success, that path is paired with the
 * server URL in a MutiPictureVo set on liveFinishUpload. Submission sets liveCommitSuccess to true
 * only when the server answers with no data.
 */
package com.android.yunhu.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.MutiPictureVo
import com.android.solvovan.health.user.module.profile.bean.UploadFileBean
import com.android.solvovan.health.user.module.profile.bean.param.FeedBackPo
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

import java.io.File

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedBackViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    val liveFinishUpload = MutableLiveData<MutiPictureVo?>()
    val liveCommitSuccess = MutableLiveData<Boolean?>()

    fun uploadAvatar(fileUrl: String) {
        val file = File(fileUrl)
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
                    // The remote URL joins domain and file as they come, with no separator added:
                    // "x/" plus "a.jpg" gives "x/a.jpg". The second argument is always false.
                    val mutiPictureVo = MutiPictureVo(fileUrl, false, t.domain + t.file)
                    liveFinishUpload.value = mutiPictureVo
                }

                override fun onEnd() {
                }
            })
    }

    fun sendFeedBack(params: FeedBackPo) {
        repository.sendFeedBack(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Any>() {
                // A response that carries data is ignored. Only onNullDataSuccess reports success,
                // and a failure leaves liveCommitSuccess unchanged.
                override fun onSuccess(t: Any) {
                }

                override fun onNullDataSuccess() {
                    liveCommitSuccess.value = true
                }

                override fun onEnd() {
                    hideLoadingDialog()
                }
            })
    }
}
