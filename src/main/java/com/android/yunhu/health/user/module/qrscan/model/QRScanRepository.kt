/*
 * Repository that sends QR-scan requests to the remote data source. It fills its own dependencies
 * at construction by building a fresh Dagger component and injecting itself.
 */
package com.android.yunhu.health.user.module.qrscan.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.qrscan.injection.component.DaggerQRScanComponent
import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule
import com.android.yunhu.health.user.module.qrscan.model.source.local.IQRScanLocalDataSource
import com.android.yunhu.health.user.module.qrscan.model.source.remote.IQRScanRemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class QRScanRepository : BaseRepository(), IQRScanRepository {

    @Inject
    lateinit var qrscanRemoteDataSource: IQRScanRemoteDataSource

    @Inject
    lateinit var qrscanLocalDataSource: IQRScanLocalDataSource

    /**
     * Must finish before bindDoctor is called, because the lateinit sources stay unset until
     * injection. Each new repository gets a new component, so singletons are not shared between
     * repositories.
     */
    init {
        DaggerQRScanComponent
                .builder()
                .qRScanModule(QRScanModule())
                .build()
                .inject(this)
    }

    /**
     * 绑定患者和家医
     *
     * @param doctor_uid 家医guid
     */
    override fun bindDoctor(doctor_uid: String): Observable<ApiResponse<Boolean>> {
        // Passes the uid straight through, adding no caching and no local storage.
        return qrscanRemoteDataSource.bindDoctor(doctor_uid)
    }

}
