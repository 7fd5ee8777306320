/*
 * Fetches the user's profile from the repository, publishes it through LiveData and keeps a JSON
 * copy under the key "profile_info" as an offline fallback. getProfileInfo subscribes to the
 * repository call through the io_Main transformer, then reads the cache right after subscribing,
 * but only on the first call. On success the result is published, the refresh flag and the
 * unread-message flag are set, and the cache is rewritten. On error the cache is read again.
 * firstRequest is the state shared between these paths.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.module.core.utils.GsonUtil
import com.android.solvovan.health.user.module.profile.bean.ProfileInfoBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository
import com.solvavex.android.arch.lib.base.utils.KVUtil

class ProfileViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {
    val liveProfileInfo = MutableLiveData<ProfileInfoBean>()
    val liveFinishRefresh = MutableLiveData<Boolean>()
    /**
     * Cleared in loadLocalProfileInfo's finally block, so one cache read turns off the first-call
     * pre-fill, whether that read parsed the JSON or not.
     */
    var firstRequest = true

    fun getProfileInfo() {
        repository.getProfileInfo()
            .compose(RxComposeHelper().io_Main<ProfileInfoBean>())
            .subscribe(object : SubscribeResponse<ProfileInfoBean>() {
                override fun onSuccess(t: ProfileInfoBean) {
                    liveProfileInfo.value = t
                    liveFinishRefresh.value = true
                    // Any nonzero unread count raises the shared message flag: 3 gives true, 0
                    // gives false.
                    SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.value =
                        t.un_read_message != 0L

                    // Stored after the LiveData updates, so the next fallback load shows this
                    // latest successful result.
                    KVUtil.getInstance().putString("profile_info", GsonUtil.getGson().toJson(t))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    loadLocalProfileInfo()
                    // Set after the cached profile has been published, so observers stop
                    // refreshing while still holding cached data.
                    liveFinishRefresh.value = false
                }

                override fun onEnd() {
                }

            })

        if (firstRequest) {
            loadLocalProfileInfo()
        }
    }

    private fun loadLocalProfileInfo() {
        val json = KVUtil.getInstance().getString("profile_info", "")
        // A parse failure is printed and leaves liveProfileInfo unchanged.
        try {
            val bean = GsonUtil.getGson().fromJson(json, ProfileInfoBean::class.java)
            liveProfileInfo.value = bean
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            firstRequest = false
        }
    }
}
