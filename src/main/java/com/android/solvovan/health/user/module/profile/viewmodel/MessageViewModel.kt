/*
 * Builds the message-centre list from two chained unread-message requests. getMessage fetches the
 * promotion and order entries and passes its list to getMessagePHP, which appends the doctor entry
 * and publishes the whole list. On success the list is ordered promotion, order, doctor, and each
 * entry is set to a fixed type and title, with a placeholder used when the server sends none. A
 * failure in either request publishes null instead. getMessage also updates the shared
 * SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA flag from the first two counts.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.MessageBean
import com.android.solvovan.health.user.module.profile.bean.MessageResultBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class MessageViewModel(val repository: ProfileRepository) : BaseViewModel<ProfileRepository>(repository) {
    /**
     * 消息
     */
    val liveMessageBeans = MutableLiveData<List<MessageBean>>()

    /**
     * 获取订单快照和优惠促销的未读消息，再拼接医生消息
     */
    fun getMessage() {
        repository.getUnReadMessage()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<MessageResultBean>() {
                override fun onSuccess(t: MessageResultBean) {
                    // A missing order entry is replaced by a placeholder. apply then sets type 9
                    // and the title on either object, so a server-supplied entry is overwritten
                    // too.
                    val order = (t.order_message ?: MessageBean(9, "订单快照", "", 0, ""))
                        .apply {
                            this.type = 9
                            this.title = "订单快照"
                        }
                    val promotion = (t.promotion_message ?: MessageBean(10, "优惠促销", "", 0, ""))
                        .apply {
                            this.type = 10
                            this.title = "优惠促销"
                        }

                    // Promotion comes before order, and getMessagePHP appends the doctor entry
                    // after both.
                    val result = arrayListOf(promotion, order)

                    // True when the two counts sum to non-zero: 2 and 0 give true, while 0 and 0
                    // give false. The doctor count is not included.
                    SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.value =
                        promotion.count + order.count != 0L

                    // liveMessageBeans is set only by the second request, so observers never
                    // receive the two-item list.
                    getMessagePHP(result)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveMessageBeans.value = null
                }

                override fun onEnd() {

                }
            })
    }

    /**
     * 获取医生消息并追加到结果列表
     */
    fun getMessagePHP(result: ArrayList<MessageBean>) {

        // result is the list built in getMessage, and it is changed in place before being
        // published.
        repository.getUnReadMessagePHP()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<MessageResultBean>() {
                override fun onSuccess(t: MessageResultBean) {
                    // As with the other entries, a missing doctor entry becomes a placeholder, and
                    // type 0 and the title are forced on whichever object is used.
                    val message = (t.doctor_message ?: MessageBean(0, "医生消息", "", 0, ""))
                        .apply {
                            this.type = 0
                            this.title = "医生消息"
                        }
                    result.add(message)
                    liveMessageBeans.value = result
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    // The promotion and order entries already fetched are dropped, and null is
                    // posted instead of a partial list.
                    liveMessageBeans.value = null
                }

                override fun onEnd() {

                }
            })
    }
}
