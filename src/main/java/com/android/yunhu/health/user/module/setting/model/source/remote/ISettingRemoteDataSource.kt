package com.android.yunhu.health.user.module.setting.model.source.remote

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.setting.bean.AppUpdateInfoBean
import com.android.yunhu.health.user.module.setting.bean.param.DeleteAccountPO
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 功能描述：远程服务接口方法
 *
 */
interface ISettingRemoteDataSource {

    /**
     * 检测APP是否更新
     *
     * @return Observable<ApiResponse<AppUpdateInfoBean?>>
     */
    @POST("version/v1/latest")
    fun requestCheckAppUpdate(): Observable<ApiResponse<AppUpdateInfoBean?>>

    /**
     * 退出登陆
     *
     * @param token String
     * @param salt String
     * @return Observable<ApiResponse<Boolean>>
     */
    @POST("user_login/v1/out")
    fun requestLogout(
        @Query("token") token: String,
        @Query("salt") salt: String
    ):Observable<ApiResponse<Boolean>>

    /**
     * 注销用户账号
     *
     * @param param DeleteAccountPO
     * @return Observable<ApiResponse<Boolean>>
     */
    @POST("user_login/v1/cancellation")
    fun deleteAccount(@Body param: DeleteAccountPO?): Observable<ApiResponse<Boolean>>

}
