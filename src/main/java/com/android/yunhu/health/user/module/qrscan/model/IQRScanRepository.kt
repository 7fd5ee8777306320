/*
 * Contract for the QR-scan data layer, with one call that binds the patient to a doctor by uid.
 */
package com.android.yunhu.health.user.module.qrscan.model

import com.android.solvovan.health.module.core.network.ApiResponse

import io.reactivex.Observable

interface IQRScanRepository {
    /**
     * 绑定患者和家医
     *
     * @param doctor_uid 家医guid
     */
    fun bindDoctor(doctor_uid: String): Observable<ApiResponse<Boolean>>
}
