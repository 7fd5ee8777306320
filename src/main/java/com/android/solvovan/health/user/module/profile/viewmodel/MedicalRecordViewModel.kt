/*
 * Loads a user's patients, the selected patient's relation data and medical records page by page
 * from ProfileRepository, and publishes each result on its own LiveData for the screen to observe.
 * Every request runs through RxComposeHelper().io_Main() and a SubscribeResponse, whose onSuccess
 * publishes the data. The first page goes to liveMedicalRecords and later pages go to
 * liveMoreMedicalRecords, so an observer can replace the list for one and append for the other.
 * The two paging calls report their status from onEnd, through liveEndRefresh and liveNoMoreData.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData
import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.MedicalRecordBean
import com.android.solvovan.health.user.module.profile.bean.PageBean
import com.android.solvovan.health.user.module.profile.bean.PatientBean
import com.android.solvovan.health.user.module.profile.bean.PatientRelationBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class MedicalRecordViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {

    /**
     * 初始化病历
     */
    val liveMedicalRecords: MutableLiveData<List<MedicalRecordBean>> =
        MutableLiveData<List<MedicalRecordBean>>()

    /**
     * 更多病历
     */
    val liveMoreMedicalRecords: MutableLiveData<List<MedicalRecordBean>> =
        MutableLiveData<List<MedicalRecordBean>>()

    /**
     * 当前病人数据
     */
    val livePatientRelationBean: MutableLiveData<PatientRelationBean> =
        MutableLiveData<PatientRelationBean>()

    /**
     * 患者列表
     */
    val livePatientList: MutableLiveData<List<PatientBean>> =
        MutableLiveData<List<PatientBean>>()

    /**
     * 结束刷新
     */
    val liveEndRefresh: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 没有更多的数据
     */
    val liveNoMoreData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * 获取患者列表
     */
    fun getPatientList() {
        // The list may be null and is posted unchanged, so observers of livePatientList must
        // handle null.
        repository.getPatientList()
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<List<PatientBean>?>() {
                override fun onSuccess(t: List<PatientBean>?) {
                    livePatientList.postValue(t)
                }

                override fun onEnd() {

                }
            })
    }

    /**
     * 获取当前病人数据
     */
    fun getCurrentPatientBean(mSelectBean: PatientBean?) {
        // With no selection no request is made, and livePatientRelationBean keeps whatever value
        // it held before.
        if (mSelectBean == null) {
            return
        }
        // A patient without a relation, or whose relation field is itself null, is requested with
        // relation 1.
        repository.getCurrentPatientBean(mSelectBean.relation?.relation ?: 1, mSelectBean.id)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<PatientRelationBean>() {
                override fun onSuccess(t: PatientRelationBean) {
                    livePatientRelationBean.postValue(t)
                }

                override fun onEnd() {

                }
            })
    }

    /**
     * 获取病人初始化的病历数据
     */
    fun getMedicalRecordByPaging(id: Long, page: Long, perPage: String = "10") {
        // The page is sent as text, so page 2 becomes "2", together with perPage, which defaults
        // to "10".
        repository.getMedicalRecordByPaging(id, page.toString(), perPage)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<PageBean<List<MedicalRecordBean>>?>() {
                override fun onSuccess(t: PageBean<List<MedicalRecordBean>>?) {
                    // A null page or null data sets null here. This assigns value, which LiveData
                    // permits only on the main thread, unlike the postValue calls above.
                    liveMedicalRecords.value = t?.data
                }

                override fun onEnd() {
                    // Tells observers that the refresh has finished, whatever onSuccess published.
                    liveEndRefresh.value = true
                }
            })
    }

    /**
     * 更多病历
     */
    fun getMoreMedicalRecord(id: Long, page: Long, perPage: String = "10") {
        // This is the same request as getMedicalRecordByPaging, but its result goes to
        // liveMoreMedicalRecords and drives liveNoMoreData instead of liveEndRefresh.
        repository.getMedicalRecordByPaging(id, page.toString(), perPage)
            .compose(RxComposeHelper().io_Main())
            .subscribe(object : SubscribeResponse<PageBean<List<MedicalRecordBean>>?>() {
                override fun onSuccess(t: PageBean<List<MedicalRecordBean>>?) {
                    // A null or empty page leaves nothing to append, so it is reported as no more
                    // data and liveMoreMedicalRecords is left untouched.
                    if (t?.data.isNullOrEmpty()) {
                        liveNoMoreData.value = true
                    } else {
                        liveMoreMedicalRecords.value = t?.data
                        // No more data is flagged only when the requested page equals last_page.
                        // For example, page 3 with last_page 3 gives true, and page 2 with
                        // last_page 3 gives false.
                        liveNoMoreData.value =
                            page == t?.last_page
                    }
                }

                override fun onEnd() {
                    liveNoMoreData.value = false
                }
            })
    }
}
