/*
 * Requests a doctor binding for a doctor uid through the repository's remote data source. The
 * request runs with RxComposeHelper's io_Main transformer. The Boolean result is published through
 * liveBindDoctor for observers.
 */
package com.android.solvovan.health.user.module.qrscan.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository

class QRScanViewModel(val respository: QRScanRepository) : BaseViewModel<QRScanRepository>(respository) {
    /**
     * Assigned through value, which LiveData accepts only on the main thread; each successful
     * bindDoctor call overwrites the previous result.
     */
    val liveBindDoctor = MutableLiveData<Boolean>()


    fun bindDoctor(doctor_uid: String) {
        respository.qrscanRemoteDataSource
            .bindDoctor(doctor_uid)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onEnd() {
                    uc.hideLoadingDialogEvent.call()
                }

                // Only success updates the LiveData, so observers see nothing when the request
                // fails.
                override fun onSuccess(t: Boolean) {
                    liveBindDoctor.value = t
                }
            })
    }

    fun doctorInfo(doctor_uid: String, uniqueCode: String) {
        respository.qrscanRemoteDataSource
            .doctorInfo(doctor_uid, uniqueCode)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Any?>() {
                override fun onEnd() {
                }

                override fun onSuccess(t: Any?) {
                }
            })

    }
}
