/*
 * Loads the doctor session list through the repository and exposes it in liveSessionList, which
 * holds the list on success and null on failure.
 */
package com.android.yunhu.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.session.SessionBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class DoctorMessageViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    val liveSessionList = MutableLiveData<List<SessionBean>?>()

    fun getDoctorSessionList() {
        repository.getSessionList()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<SessionBean>>() {
                override fun onSuccess(t: List<SessionBean>) {
                    // Assigned with value, not postValue, which LiveData allows only on the main
                    // thread. The io_Main transformer must therefore deliver callbacks there.
                    liveSessionList.value = t
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveSessionList.value = null
                }

                // No loading dialog is shown for this request, so there is nothing to close at the
                // end.
                override fun onEnd() {}
            })
    }
}
