/*
 * Asks the repository for Alipay data and posts each successful result to liveAliPay for observers
 * to read; the subscription's end callback does nothing.
 */
package com.android.yunhu.health.user.module.alipay.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.user.module.alipay.bean.AliPayBean
import com.android.yunhu.health.user.module.alipay.model.AliPayRepository

class AliPayViewModel (val respository:AliPayRepository): BaseViewModel<AliPayRepository>(respository) {

    val liveAliPay = MutableLiveData<AliPayBean>()

    fun handleAliPay() {
        respository.handleAliPay().compose(RxComposeHelper().io_Main()).subscribe(object : SubscribeResponse<AliPayBean>(){
            override fun onSuccess(t: AliPayBean) {
                // postValue may be called off the main thread; observers get the value later on
                // the main thread, and if several posts arrive before then only the last is
                // delivered.
                liveAliPay.postValue(t)
            }

            override fun onEnd() {

            }
        })
    }
}
