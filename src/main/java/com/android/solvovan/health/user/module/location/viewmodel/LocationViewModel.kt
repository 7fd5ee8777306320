/*
 * Loads location lists through the repository and hands them to observers as LiveData. Each load
 * runs a repository request composed with RxComposeHelper's io_Main transform. On success it posts
 * the list into one of three LiveData fields, and in onEnd it hides the loading dialog. The two
 * loads share no state beyond these fields, and they can be called in any order.
 */
package com.android.solvovan.health.user.module.location.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.bean.BaseBean
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.user.module.location.bean.AreaBean
import com.android.yunhu.health.user.module.location.bean.CityBean
import com.android.yunhu.health.user.module.location.bean.params.AreaChildrenPO
import com.android.yunhu.health.user.module.location.model.LocationRepository

/**
 * The repository is kept as a public property and is also passed to BaseViewModel.
 */
class LocationViewModel(val repository: LocationRepository) : BaseViewModel<LocationRepository>(repository) {

    /**
     * Filled only by getHotCity.
     */
    val liveListHotCity: MutableLiveData<List<CityBean>> = MutableLiveData<List<CityBean>>()
    val liveListProvince: MutableLiveData<List<AreaBean>> = MutableLiveData<List<AreaBean>>()
    /**
     * Holds the children of a non-null code, so city lists never overwrite the province list even
     * though both hold AreaBean.
     */
    val liveListCity: MutableLiveData<List<AreaBean>> = MutableLiveData<List<AreaBean>>()

    fun getHotCity() {
        // The hot city request sends an empty BaseBean as its parameter.
        repository.getHotCity(BaseBean())
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<List<CityBean>>() {
                    override fun onSuccess(response: List<CityBean>) {
                        // postValue can be called from any thread, but if several values arrive
                        // before the main thread runs, observers see only the last one.
                        liveListHotCity.postValue(response)
                    }

                    override fun onEnd() {
                        hideLoadingDialog()
                    }
                })
    }

    /** A null code loads provinces, otherwise the children of the given area. */
    fun getAreaChildList(code: String?) {
        repository.getAreaChildrenList(AreaChildrenPO(code))
                .compose(RxComposeHelper().io_Main())
                .subscribe(object : SubscribeResponse<List<AreaBean>>() {
                    override fun onSuccess(response: List<AreaBean>) {
                        // The captured argument picks the target: getAreaChildList(null) fills
                        // liveListProvince, and any non-null code fills liveListCity.
                        if (code == null) {
                            liveListProvince.postValue(response)
                        } else {
                            liveListCity.postValue(response)
                        }
                    }

                    override fun onEnd() {
                        hideLoadingDialog()
                    }
                })
    }

}
