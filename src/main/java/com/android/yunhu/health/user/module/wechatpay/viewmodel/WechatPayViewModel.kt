/*
 * Asks the repository for payment parameters and publishes successful results in liveWechatPay.
 * Only onSuccess writes the LiveData, so a failed request leaves the last value as it was.
 */
package com.android.yunhu.health.user.module.wechatpay.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.solvovan.health.module.core.bean.WechatPayBean
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository

/**
 * Requests WeChat app-pay parameters; the screen hands each result to the WeChat SDK.
 */
class WechatPayViewModel(val repository: WechatPayRepository) : BaseViewModel<WechatPayRepository>(repository) {

    val liveWechatPay = MutableLiveData<WechatPayBean>()

    fun wechatPay() {
        repository.wechatPay().compose(RxComposeHelper().io_Main()).subscribe(object : SubscribeResponse<WechatPayBean>() {
            override fun onSuccess(t: WechatPayBean) {
                // postValue may be called from any thread; if several posts land before the main
                // thread runs, only the last is delivered.
                liveWechatPay.postValue(t)
            }

            override fun onEnd() {
            }
        })
    }
}
