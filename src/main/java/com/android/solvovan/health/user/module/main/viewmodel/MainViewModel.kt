/*
 * Exposes main-screen data to the UI through four LiveData fields, each filled by one fetch
 * method. Every method asks the repository for an observable, applies the io_Main transformer, and
 * subscribes with a SubscribeResponse whose onSuccess writes the unwrapped bean into its LiveData.
 * Only the update check also overrides onFail, setting null so observers can tell a failed check
 * from one that has not run. The other three leave their LiveData unchanged on failure.
 */
package com.android.solvovan.health.user.module.main.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.solvovan.health.user.module.main.bean.AppUpdateInfoBean
import com.android.solvovan.health.user.module.main.bean.CheckEmrBean
import com.android.solvovan.health.user.module.main.bean.CouponsBean
import com.android.solvovan.health.user.module.main.bean.TabBean
import com.android.solvovan.health.user.module.main.bean.param.CityParamBean
import com.android.solvovan.health.user.module.main.model.MainRepository

class MainViewModel(val repository: MainRepository) : BaseViewModel<MainRepository>(repository) {
    /**
     * Stays unset until the first successful gift call.
     */
    val liveCouponsBean = MutableLiveData<CouponsBean>()
    val liveTabs = MutableLiveData<List<TabBean>>()
    /**
     * The type is nullable, but within this class only checkEmr's onSuccess writes it, always with
     * a non-null bean.
     */
    val liveNeedBindEmr = MutableLiveData<CheckEmrBean?>()
    /**
     * Null here means the last update check failed.
     */
    val liveUpdateInfo = MutableLiveData<AppUpdateInfoBean?>()

    /**
     * Reads the codes from NetParamConstant at call time, so a changed city is picked up on the
     * next call.
     */
    fun getNewAccountGift() {
        repository.getNewAccountGift(
            CityParamBean(
                NetParamConstant.provinceCode,
                NetParamConstant.cityCode
            )
        )
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<CouponsBean>() {
                // Uses .value, which LiveData allows only on the main thread, so this relies on
                // the transformer delivering results there.
                override fun onSuccess(bean: CouponsBean) {
                    liveCouponsBean.value = bean
                }

                // Empty: no loading state is tracked for this call.
                override fun onEnd() {
                }
            })
    }

    fun getBottomTab() {
        repository.getBottomTab()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<TabBean>>() {
                override fun onSuccess(t: List<TabBean>) {
                    liveTabs.value = t
                }

                override fun onEnd() {
                }
            })
    }

    fun checkEmr() {
        repository.checkEmr()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<CheckEmrBean>() {
                override fun onSuccess(t: CheckEmrBean) {
                    liveNeedBindEmr.value = t
                }

                override fun onEnd() {
                }
            })
    }

    fun checkAppUpdate() {
        repository.checkAppUpdate()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<AppUpdateInfoBean>() {
                override fun onSuccess(t: AppUpdateInfoBean) {
                    liveUpdateInfo.setValue(t)
                }

                // Clears any earlier update info so an observer does not act on a stale result.
                override fun onFail(e: ApiException) {
                    liveUpdateInfo.setValue(null)
                }

                override fun onEnd() {
                }
            })
    }


}
