/*
 * Drives a page's patient list and its collect and uncollect actions: each method asks
 * H5Repository for an Rx stream, applies RxComposeHelper's io_Main transformer, and turns the
 * callbacks into a value on one of three LiveData fields the page observes. No other state is
 * kept, so the calls can run in any order.
 */
package com.android.solvovan.health.user.module.h5.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.h5.bean.CollectionResultBean
import com.android.solvovan.health.user.module.h5.bean.PatientBean
import com.android.solvovan.health.user.module.h5.bean.params.CollectionParamBean
import com.android.solvovan.health.user.module.h5.model.H5Repository

class H5ViewModel(val respository: H5Repository) : BaseViewModel<H5Repository>(respository) {

    val livePatientManages = MutableLiveData<List<PatientBean>>()

    val liveCollection = MutableLiveData<Boolean>()
    val liveCancelCollection = MutableLiveData<Boolean>()

    fun getPatientManages() {
        respository.getPatientList().compose(RxComposeHelper().io_Main<List<PatientBean>>())
            .subscribe(object : SubscribeResponse<List<PatientBean>>() {
                override fun onSuccess(t: List<PatientBean>) {
                    // Only success posts a value, and there is no onError override here, so a
                    // failed request leaves livePatientManages at its last value instead of an
                    // empty list.
                    livePatientManages.postValue(t)
                }

                override fun onEnd() {

                }

            })
    }

    fun doCollection(collectionParamBean: CollectionParamBean) {
        respository.collection(collectionParamBean).compose(RxComposeHelper().io_Main<CollectionResultBean>())
            .subscribe(
                object : SubscribeResponse<CollectionResultBean>() {
                    override fun onSuccess(t: CollectionResultBean) {
                        // True is set on any success without reading CollectionResultBean, so
                        // observers learn only that the call finished.
                        liveCollection.setValue(true)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // super.onError runs first so the shared SubscribeResponse error handling
                        // still happens before false is set.
                        liveCollection.setValue(false)
                    }

                    override fun onEnd() {

                    }

                })
    }

    fun doCancelCollection(collectionParamBean: CollectionParamBean) {
        respository.cancelCollection(collectionParamBean).compose(RxComposeHelper().io_Main<Boolean>())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    // The server's Boolean is passed on as is, so a false here can mean a refused
                    // cancel, and the error path's false can mean a failed request.
                    liveCancelCollection.setValue(t)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    liveCancelCollection.setValue(false)
                }

                override fun onEnd() {

                }
            })
    }

}
