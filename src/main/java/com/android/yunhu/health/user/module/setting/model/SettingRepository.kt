/*
 * Gives the setting screens one entry point for network calls: each method forwards unchanged to
 * the Retrofit remote source and returns its Observable, adding no caching, mapping or thread
 * switching. Both sources are lateinit fields filled during init, so they are set before any
 * method can run. The local source is injected, but no method here reads it.
 */
package com.android.yunhu.health.user.module.setting.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.yunhu.health.user.module.setting.bean.AppUpdateInfoBean
import com.android.yunhu.health.user.module.setting.bean.param.DeleteAccountPO
import com.android.yunhu.health.user.module.setting.injection.component.DaggerSettingComponent
import com.android.yunhu.health.user.module.setting.injection.module.SettingModule
import com.android.yunhu.health.user.module.setting.model.source.local.ISettingLocalDataSource
import com.android.yunhu.health.user.module.setting.model.source.remote.ISettingRemoteDataSource
import io.reactivex.Observable
import javax.inject.Inject

/**
 * 功能描述：仓库类
 *
 */
class SettingRepository: BaseRepository(), ISettingRepository {

    /**
     * 本地存储
     *
     */
    @Inject
    lateinit var settingLocalDataSource: ISettingLocalDataSource

    /**
     * 远程服务
     *
     */
    @Inject
    lateinit var settingRemoteDataSource: ISettingRemoteDataSource

    init {
        // A fresh SettingComponent is built on each construction, so the @Singleton sources are
        // shared only within that component, not across repository instances.
        DaggerSettingComponent.builder().settingModule(SettingModule()).build().inject(this)
    }

    /**
     * 版本升级
     *
     * @return Observable<ApiResponse<AppUpdateInfoBean?>>
     */
    override fun checkAppUpdate(): Observable<ApiResponse<AppUpdateInfoBean?>> {
        return settingRemoteDataSource.requestCheckAppUpdate()
    }

    /**
     * 退出登陆
     *
     * @param token String
     * @param salt String
     * @return Observable<ApiResponse<Boolean>>
     */
    override fun requestLogout(token:String,salt:String): Observable<ApiResponse<Boolean>> {
        // token and salt travel in the query string of the logout POST, not in a request body.
        return settingRemoteDataSource.requestLogout(token, salt)
    }

    /**
     * 注销用户账号
     *
     * @param param DeleteAccountPO
     * @return Observable<ApiResponse<Boolean>>
     */
    override fun deleteAccount(param: DeleteAccountPO): Observable<ApiResponse<Boolean>> {
        return settingRemoteDataSource.deleteAccount(param)
    }
}
