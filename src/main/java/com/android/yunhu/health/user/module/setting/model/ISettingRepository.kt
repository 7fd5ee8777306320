package com.android.yunhu.health.user.module.setting.model

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.setting.bean.AppUpdateInfoBean
import com.android.yunhu.health.user.module.setting.bean.param.DeleteAccountPO
import io.reactivex.Observable

/**
 * 功能描述：仓库接口类
 *
 */
interface ISettingRepository {

    /**
     * 版本升级
     *
     * @return Observable<ApiResponse<AppUpdateInfoBean?>>
     */
    fun checkAppUpdate(): Observable<ApiResponse<AppUpdateInfoBean?>>

    /**
     * 退出登陆
     *
     * @param token String
     * @param salt String
     * @return Observable<ApiResponse<Boolean>>
     */
    fun requestLogout(token:String,salt:String): Observable<ApiResponse<Boolean>>

    /**
     * 注销用户账号
     *
     * @param param DeleteAccountPO
     * @return Observable<ApiResponse<Boolean>>
     */
    fun deleteAccount(param: DeleteAccountPO): Observable<ApiResponse<Boolean>>
}
