/*
 * Contract that the H5 layer's data calls go through. Each method returns an RxJava Observable of
 * an ApiResponse that wraps the patient list, a collection result, or a Boolean for cancellation.
 */
package com.android.solvovan.health.user.module.h5.model

import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.h5.bean.CollectionResultBean
import com.android.solvovan.health.user.module.h5.bean.PatientBean
import com.android.solvovan.health.user.module.h5.bean.params.CollectionParamBean

import io.reactivex.Observable

interface IH5Repository {


    fun getPatientList(): Observable<ApiResponse<List<PatientBean>>>


    /**
     * 收藏
     */
    fun collection(collectionParamBean: CollectionParamBean): Observable<ApiResponse<CollectionResultBean>>

    /**
     * 取消收藏
     */
    fun cancelCollection(collectionParamBean: CollectionParamBean): Observable<ApiResponse<Boolean>>


}
