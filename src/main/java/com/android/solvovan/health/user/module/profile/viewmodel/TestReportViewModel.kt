/*
 * Loads the user's patients, the selected patient's relation data and paged test reports, and
 * publishes each result into its own LiveData. Every request runs through the io_Main transformer
 * and a SubscribeResponse callback. getTestReportByPaging fills liveTestReports with one page of
 * reports. getMoreTestReport feeds liveMoreTestReports for the next page and reports the end of
 * the list through liveNoMoreData. Patient results are set with postValue, and report results are
 * set directly with value.
 */
package com.android.solvovan.health.user.module.profile.viewmodel

import androidx.lifecycle.MutableLiveData

import com.android.yunhu.health.lib.base.app.mvvm.viewmodel.BaseViewModel
import com.android.solvovan.health.module.core.network.RxComposeHelper
import com.android.solvovan.health.module.core.network.SubscribeResponse
import com.android.solvovan.health.user.module.profile.bean.PageBean
import com.android.solvovan.health.user.module.profile.bean.PatientBean
import com.android.solvovan.health.user.module.profile.bean.PatientRelationBean
import com.android.solvovan.health.user.module.profile.bean.TestReportBean
import com.android.solvovan.health.user.module.profile.model.ProfileRepository

class TestReportViewModel(val repository: ProfileRepository) :
    BaseViewModel<ProfileRepository>(repository) {
    val livePatientList = MutableLiveData<List<PatientBean>>()
    val livePatientRelationBean = MutableLiveData<PatientRelationBean>()
    val liveTestReports = MutableLiveData<List<TestReportBean>>()
    val liveMoreTestReports = MutableLiveData<List<TestReportBean>>()
    val liveEndRefresh = MutableLiveData<Boolean>()
    /**
     * Set true when a later page is empty, or when the page just loaded equals the server's last
     * page.
     */
    val liveNoMoreData = MutableLiveData<Boolean>()

    fun getPatientList() {
        repository.getPatientList()
            .compose(RxComposeHelper().io_Main<List<PatientBean>>())
            .subscribe(object : SubscribeResponse<List<PatientBean>?>() {
                override fun onSuccess(t: List<PatientBean>?) {
                    livePatientList.postValue(t)
                }

                override fun onEnd() {

                }

            })
    }

    /**
     * A null selection sends no request. A patient with no relation object, or a null relation
     * value, is sent with relation 1.
     */
    fun getCurrentPatientBean(mSelectBean: PatientBean?) {
        if (mSelectBean == null){
            return
        }
        repository.getCurrentPatientBean(
            mSelectBean.relation?.relation ?: 1,
            mSelectBean.id
        )
            .compose(RxComposeHelper().io_Main<PatientRelationBean>())
            .subscribe(object : SubscribeResponse<PatientRelationBean>(){
                override fun onSuccess(t: PatientRelationBean) {
                    livePatientRelationBean.postValue(t)
                }

                override fun onEnd() {
                    // Set in onEnd rather than in onSuccess, so the refresh-ended signal does not
                    // depend on the payload.
                    liveEndRefresh.value = true
                }

            })
    }


    /**
     * The page number goes out as a string with a default page size of "10". For example, page 2
     * sends "2" and "10". A null page body publishes null.
     */
    fun getTestReportByPaging(id: Long, page: Long, perPage: String = "10") {
        repository.getTestReportByPaging(id, page.toString(), perPage)
            .compose(RxComposeHelper().io_Main<PageBean<List<TestReportBean>>>())
            .subscribe(object : SubscribeResponse<PageBean<List<TestReportBean>>?>() {
                override fun onSuccess(t: PageBean<List<TestReportBean>>?) {
                    liveTestReports.value = t?.data
                }

                override fun onEnd() {
                }

            })
    }

    fun getMoreTestReport(id: Long, page: Long, perPage: String = "10") {
        repository.getTestReportByPaging(id, page.toString(), perPage)
            .compose(RxComposeHelper().io_Main<PageBean<List<TestReportBean>>>())
            .subscribe(object : SubscribeResponse<PageBean<List<TestReportBean>>?>() {
                override fun onSuccess(t: PageBean<List<TestReportBean>>?) {
                    // A null body or an empty or null data list means there are no further
                    // reports. In that case no items are published.
                    if (t?.data.isNullOrEmpty()){
                        liveNoMoreData.value = true
                    }else{
                        liveMoreTestReports.value = t?.data
                        // The check compares the requested page with the server's last_page.
                        // Loading page 3 when last_page is 3 gives true, and page 2 gives false.
                        liveNoMoreData.value = page == t?.last_page
                    }
                }

                override fun onEnd() {
                    liveNoMoreData.value = false
                }

            })
    }

}
