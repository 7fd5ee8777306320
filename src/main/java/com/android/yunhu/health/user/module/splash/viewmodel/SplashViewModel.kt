/*
 * Fetches the splash advertisement from the repository and publishes it as LiveData for a view to
 * observe. The call goes through RxComposeHelper's io_Main transformer, only a successful result
 * reaches ADImgUrl, and onEnd does nothing.
 */
package com.android.yunhu.health.user.module.splash.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.user.module.splash.bean.SplashVO
import com.android.yunhu.health.user.module.splash.model.SplashRepository

class SplashViewModel(respository: SplashRepository) :
    BaseViewModel<SplashRepository>(respository) {

    var ADImgUrl: MutableLiveData<SplashVO> = MutableLiveData()

    fun getSplashAD() {
        model.getSplashAD()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<SplashVO>() {
                override fun onSuccess(t: SplashVO) {
                    // postValue may be called off the main thread; if several values are posted
                    // before the main thread runs, observers see only the last one.
                    ADImgUrl.postValue(t)
                }

                override fun onEnd() {
                }
            })
    }

}
