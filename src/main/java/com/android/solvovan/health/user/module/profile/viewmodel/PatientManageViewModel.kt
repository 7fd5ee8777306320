/*
 * Fetches the patient list through the same repository.getPatientList request that
 * MedicalRecordViewModel uses, and posts it, possibly null, to livePatientManages.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.PatientBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class PatientManageViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    val livePatientManages = MutableLiveData<List<PatientBean>>()

    fun getPatientManages() {
        repository.getPatientList().compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<PatientBean>?>() {
                override fun onSuccess(t: List<PatientBean>?) {
                    // There is no onFail override, so a failed request posts nothing and
                    // livePatientManages keeps its previous value.
                    livePatientManages.postValue(t)
                }

                override fun onEnd() {

                }
            })
    }
}
