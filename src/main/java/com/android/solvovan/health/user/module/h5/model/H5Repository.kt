/*
 * Repository that forwards the patient-list, collect and cancel-collect requests to the Retrofit
 * remote source. It returns those Observables as they are, with no caching or threading added.
 * Both data sources are injected while the object is constructed, so they are set before any
 * method can be called.
 */
package com.android.solvovan.health.user.module.h5.model

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.h5.bean.CollectionResultBean
import com.android.solvovan.health.user.module.h5.bean.PatientBean
import com.android.solvovan.health.user.module.h5.bean.params.CollectionParamBean
import com.android.solvovan.health.user.module.h5.injection.component.DaggerH5Component
import com.android.solvovan.health.user.module.h5.injection.module.H5Module
import com.android.solvovan.health.user.module.h5.model.source.local.IH5LocalDataSource
import com.android.solvovan.health.user.module.h5.model.source.remote.IH5RemoteDataSource

import io.reactivex.Observable

import javax.inject.Inject

class H5Repository : BaseRepository(),IH5Repository{


    @Inject
    lateinit var h5LocalDataSource: IH5LocalDataSource

    @Inject
    lateinit var h5RemoteDataSource: IH5RemoteDataSource


    init {
        // Builds a fresh component just for this object and fills the lateinit fields. Any use of
        // those fields before this line has run would throw UninitializedPropertyAccessException.
        DaggerH5Component.builder().h5Module(H5Module()).build().inject(this)
    }

    override fun getPatientList(): Observable<ApiResponse<List<PatientBean>>> =
        h5RemoteDataSource.requestPatientList()


    override fun collection(collectionParamBean: CollectionParamBean): Observable<ApiResponse<CollectionResultBean>> =
        h5RemoteDataSource.requestCollection(collectionParamBean)


    override fun cancelCollection(collectionParamBean: CollectionParamBean): Observable<ApiResponse<Boolean>> = h5RemoteDataSource.requestCancelCollection(collectionParamBean)

}
