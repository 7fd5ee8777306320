/*
 * Drives a message-board conversation through a series of requests, each result reaching the UI
 * through a LiveData. It looks up a session or creates one, loads older history and newer messages
 * by message id, and sends text messages. Every request goes through RxComposeHelper().io_Main()
 * and a SubscribeResponse. Where onFail is overridden, null or false is posted, so observers can
 * tell a failure from data. getMessageHistory and getMessageLatest share the single loading flag:
 * while it is set, calls to either method are dropped, not queued, until onEnd clears it.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.session.SessionBean
import com.android.solvovan.health.user.module.profile.bean.session.SessionMessageBean
import com.android.solvovan.health.user.module.profile.bean.session.SessionMessageContentBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

/**
 * 留言板
 */
class MessageBoardViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    /**
     * A busy flag shared by the history and latest-message requests. It is volatile so that the
     * reset in onEnd is seen by the synchronized checks on any thread.
     */
    @Volatile
    var loading = false

    /**
     * 历史分页数据
     */
    val liveHistoryMessages = MutableLiveData<List<SessionMessageBean>>()

    /**
     * 最新未读消息
     */
    val liveLatestMessages = MutableLiveData<List<SessionMessageBean>>()

    /**
     * 发送成功
     */
    val liveSendSuccess = MutableLiveData<Any>()

    /*
    * 获取会话信息
    */
    val liveSessionInfo = MutableLiveData<SessionBean>()


    /*
    * 获取会话信息
    */
    fun getSessionInfo(sessionId: String) {
        // No onFail override here, so a failed lookup posts nothing to liveSessionInfo.
        repository.getSessionInfo(sessionId).compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<SessionBean>() {
                override fun onSuccess(t: SessionBean) {
                    liveSessionInfo.postValue(t)
                }

                override fun onEnd() {
                    // Do Nothing
                }
            })
    }

    /*
    * 根据患者Id和医生Id，获取会话信息
    */
    fun createSessionInfo(doctorId: String, patientId: String) {
        // The created session is published to the same liveSessionInfo as getSessionInfo, so one
        // observer handles both paths.
        repository.createSession(doctorId, patientId).compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<SessionBean>() {
                override fun onSuccess(t: SessionBean) {
                    liveSessionInfo.postValue(t)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    // Posting null after the base failure handling tells observers of
                    // liveSessionInfo that no session was created.
                    liveSessionInfo.postValue(null)
                }

                override fun onEnd() {
                    // Do Nothing
                }
            })
    }

    /**
     * 获取历史消息
     */
    @Synchronized
    fun getMessageHistory(sessionId: String, last_id: String) {
        // While loading is true, a call from this method or from getMessageLatest returns without
        // a request, and the caller gets no callback for the dropped call.
        if (loading) {
            return
        }
        loading = true
        repository.getSessionHistoryMessage(sessionId, last_id)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<SessionMessageBean>>() {
                override fun onSuccess(t: List<SessionMessageBean>) {
                    liveHistoryMessages.postValue(t)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    // Null marks a failed history load, which lets observers tell it apart from an
                    // empty list.
                    liveHistoryMessages.postValue(null)
                }

                override fun onEnd() {
                    // Clearing the flag here re-enables both history and latest requests. If it
                    // stayed true, both methods would keep returning early.
                    loading = false
                }
            })
    }

    /**
     * 获取最新未读消息
     */
    @Synchronized
    fun getMessageLatest(sessionId: String, last_id: String) {
        // This uses the same guard as getMessageHistory, so new-message loading is skipped while a
        // history page is loading, and the reverse.
        if (loading) {
            return
        }
        loading = true
        repository.getSessionLastedMessage(sessionId, last_id)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<SessionMessageBean>>() {
                override fun onSuccess(t: List<SessionMessageBean>) {
                    liveLatestMessages.postValue(t)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    // Null marks a failed load, as opposed to an empty list of new messages.
                    liveLatestMessages.postValue(null)
                }

                override fun onEnd() {
                    loading = false
                }
            })
    }

    /**
     * 发送文字消息
     */
    fun sendMessageText(sessionId: String, content: String) {
        // The text is wrapped in a SessionMessageContentBean with the first argument "1" and sent
        // as the string produced by toJson.
        val chatMessage = SessionMessageContentBean("1", content)
        repository.sessionSendMessage(sessionId, chatMessage.toJson())
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Any?>() {
                override fun onSuccess(t: Any?) {
                    // On success the server's result, possibly null, is posted, while on failure
                    // false is posted. Observers must therefore compare against false rather than
                    // test for null.
                    liveSendSuccess.postValue(t)
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveSendSuccess.postValue(false)
                }

                override fun onEnd() {
                    // Do Nothing
                }
            })
    }
}
