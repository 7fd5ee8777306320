/*
 * Requests the order-snapshot messages matching a MessageListPO and publishes the response's
 * user_message_list on liveOrderSnapshots. The request runs through RxComposeHelper().io_Main()
 * and a SubscribeResponse. On failure null is published, so observers see null both for a failure
 * and for a response whose list is null.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.MessageListBean
import com.android.solvovan.health.user.module.profile.bean.MessageListResultBean
import com.android.solvovan.health.user.module.profile.bean.param.MessageListPO
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class OrderSnapshotViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    /**
     * 订单快照
     */
    val liveOrderSnapshots = MutableLiveData<List<MessageListBean>>()

    /**
     * 订单快照
     */
    fun getOrderSnapshots(params: MessageListPO) {
        repository.getOrderSnapshots(params)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<MessageListResultBean>() {
                override fun onSuccess(t: MessageListResultBean) {
                    // This assigns value, which LiveData permits only on the main thread, rather
                    // than using postValue.
                    liveOrderSnapshots.value = t.user_message_list
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveOrderSnapshots.value = null
                }

                override fun onEnd() {

                }
            })
    }
}
