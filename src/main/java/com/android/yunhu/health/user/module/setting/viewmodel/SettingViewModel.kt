/*
 * Backs the settings page. Each action either runs locally or sends one repository request through
 * RxComposeHelper's io_Main transformer. It reports the outcome by setting one LiveData for the
 * page to observe. Because results are set with setValue, these callbacks must run on the main
 * thread. A response with no data counts as success for logout and account deletion, but as no
 * update for the version check.
 */
package com.android.yunhu.health.user.module.setting.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.yunhu.health.module.core.exception.ApiException
import com.android.yunhu.health.user.module.setting.bean.AppUpdateInfoBean
import com.android.yunhu.health.user.module.setting.bean.param.DeleteAccountPO
import com.android.yunhu.health.user.module.setting.model.SettingRepository
import com.android.yunhu.health.user.module.setting.utils.YHCacheUtils

/**
 * 设置页：检查更新、清除缓存、退出登录、注销账号
 */
class SettingViewModel(val repository: SettingRepository) : BaseViewModel<SettingRepository>(repository) {

    /** 清除缓存完成 */
    val liveClearCache = MutableLiveData<Boolean>()

    /** 最新版本信息；请求失败或没有数据时为 null */
    val liveUpdateInfo = MutableLiveData<AppUpdateInfoBean>()

    /** 注销账号是否成功 */
    val liveDeleteAccount = MutableLiveData<Boolean>()

    /** 退出登录请求结果；无论成败页面都在本地退出 */
    val liveLogout = MutableLiveData<Boolean>()

    fun checkAppUpdate() {
        repository.checkAppUpdate()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<AppUpdateInfoBean?>() {
                override fun onSuccess(t: AppUpdateInfoBean?) {
                    liveUpdateInfo.value = t
                }

                override fun onNullDataSuccess() {
                    liveUpdateInfo.value = null
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveUpdateInfo.value = null
                }

                override fun onEnd() {
                }
            })
    }

    fun clearCache(context: Context) {
        // Deletion runs synchronously on the caller's thread before the flag is set, so the page
        // hears of it only once the files are gone.
        YHCacheUtils.clearAllCache(context)
        liveClearCache.value = true
    }

    fun logout() {
        val userInfo = AppServiceManager.getInstance().getUserService().getUserInfo()
        // Without stored user info, empty strings are sent as token and salt rather than skipping
        // the request.
        repository.requestLogout(userInfo?.token ?: "", userInfo?.salt ?: "")
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    liveLogout.value = t
                }

                override fun onNullDataSuccess() {
                    liveLogout.value = true
                }

                override fun onFail(e: ApiException) {
                    // super.onFail is kept before reporting false, so the base handling of the
                    // ApiException is not bypassed.
                    super.onFail(e)
                    liveLogout.value = false
                }

                override fun onEnd() {
                }
            })
    }

    fun deleteAccount(mobile: String) {
        repository.deleteAccount(DeleteAccountPO(mobile))
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<Boolean>() {
                override fun onSuccess(t: Boolean) {
                    // The server's Boolean is passed through as is, so a false body reads the same
                    // as a failed call.
                    liveDeleteAccount.value = t
                }

                override fun onNullDataSuccess() {
                    liveDeleteAccount.value = true
                }

                override fun onFail(e: ApiException) {
                    super.onFail(e)
                    liveDeleteAccount.value = false
                }

                override fun onEnd() {
                }
            })
    }
}
