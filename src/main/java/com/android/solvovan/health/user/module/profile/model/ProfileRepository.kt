/*
 * Profile-module repository that forwards patient, medical record, test report, account, unread
 * message, chat session, avatar and feedback requests to an injected remote data source. Each
 * request comes back as an RxJava Observable of ApiResponse. A Dagger component fills both
 * data-source fields during construction, so any method can be called as soon as the constructor
 * returns. Most methods pass their arguments straight through. bindPatient and updatePatient first
 * flatten a PatientParamBean into a string map, leaving out blank fields and always adding a fixed
 * IdCardCheck value.
 */
package com.android.solvovan.health.user.module.profile.model

import android.text.TextUtils

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository
import com.android.solvovan.health.module.core.bean.UserBean
import com.android.solvovan.health.module.core.network.ApiResponse
import com.android.solvovan.health.user.module.profile.bean.CaptchaBean
import com.android.solvovan.health.user.module.profile.bean.MedicalRecordBean
import com.android.solvovan.health.user.module.profile.bean.MessageListResultBean
import com.android.solvovan.health.user.module.profile.bean.MessageResultBean
import com.android.solvovan.health.user.module.profile.bean.PageBean
import com.android.solvovan.health.user.module.profile.bean.PatientBean
import com.android.solvovan.health.user.module.profile.bean.PatientRelationBean
import com.android.solvovan.health.user.module.profile.bean.ProfileInfoBean
import com.android.solvovan.health.user.module.profile.bean.TestReportBean
import com.android.solvovan.health.user.module.profile.bean.UploadFileBean
import com.android.solvovan.health.user.module.profile.bean.param.CaptchaNewPO
import com.android.solvovan.health.user.module.profile.bean.param.CaptchaPO
import com.android.solvovan.health.user.module.profile.bean.param.FeedBackPo
import com.android.solvovan.health.user.module.profile.bean.param.MessageListPO
import com.android.solvovan.health.user.module.profile.bean.param.ModifyMobilePO
import com.android.solvovan.health.user.module.profile.bean.param.ModifyUserPO
import com.android.solvovan.health.user.module.profile.bean.param.PatientParamBean
import com.android.solvovan.health.user.module.profile.bean.param.UnbindWechatPO
import com.android.solvovan.health.user.module.profile.bean.session.SessionBean
import com.android.solvovan.health.user.module.profile.bean.session.SessionMessageBean
import com.android.yunhu.health.user.module.profile.injection.component.DaggerProfileComponent
import com.android.solvovan.health.user.module.profile.injection.module.ProfileModule
import com.android.yunhu.health.user.module.profile.model.source.local.IProfileLocalDataSource
import com.android.yunhu.health.user.module.profile.model.source.remote.IProfileRemoteDataSource

import io.reactivex.Observable

import java.util.HashMap

import javax.inject.Inject

import okhttp3.MultipartBody

class ProfileRepository: BaseRepository(), IProfileRepository {
    /**
     * Assigned by the component in init. Being lateinit, reading it before injection would throw
     * UninitializedPropertyAccessException, which the init block prevents for normal construction.
     */
    @Inject
    lateinit var profileRemoteDataSource: IProfileRemoteDataSource
    /**
     * Injected by the same component call as the remote source.
     */
    @Inject
    lateinit var profileLocalDataSource: IProfileLocalDataSource
    /**
     * Runs on every construction, so each ProfileRepository builds its own component from a new
     * ProfileModule instead of sharing one.
     */
    init {
        DaggerProfileComponent.builder()
                .profileModule(ProfileModule())
                .build()
                .inject(this)
    }
    /**
     * Passes relation and id through unchanged. Any range checking is left to the remote source.
     */
    override fun getCurrentPatientBean(relation: Int, id: Long): Observable<ApiResponse<PatientRelationBean>> {
        return profileRemoteDataSource.requestCurrentPatientBean(relation, id)
    }

    /**
     * page and perPage are strings and are forwarded as given, with no parsing or bounds check. A
     * caller wanting the second page of 20 passes "2" and "20".
     */
    override fun getMedicalRecordByPaging(id: Long, page: String, perPage: String): Observable<ApiResponse<PageBean<List<MedicalRecordBean>>>> {
        return profileRemoteDataSource.requestMedicalRecordByPaging(id, page, perPage)
    }

    override fun getTestReportByPaging(id: Long, page: String, perPage: String): Observable<ApiResponse<PageBean<List<TestReportBean>>>> {
        return profileRemoteDataSource.requestTestReportByPaging(id, page, perPage)
    }

    override fun getPatientList(): Observable<ApiResponse<List<PatientBean>>> {
        return profileRemoteDataSource.requestPatientList()
    }

    /**
     * Builds a form-style map so that absent values are omitted, not sent as blanks.
     * TextUtils.isEmpty is true for both null and "", so a bean with sex = "" and birthday = null
     * yields a map with neither key.
     */
    override fun bindPatient(patientParamBean: PatientParamBean): Observable<ApiResponse<Boolean>> {
        val map = HashMap<String, String?>()
        if (!TextUtils.isEmpty(patientParamBean.name)) {
            map["name"] = patientParamBean.name
        }
        if (!TextUtils.isEmpty(patientParamBean.mobile)) {
            map["mobile"] = patientParamBean.mobile
        }
        if (!TextUtils.isEmpty(patientParamBean.sex)) {
            map["sex"] = patientParamBean.sex
        }
        if (!TextUtils.isEmpty(patientParamBean.birthday)) {
            map["birthday"] = patientParamBean.birthday
        }
        if (!TextUtils.isEmpty(patientParamBean.relation)) {
            map["relation"] = patientParamBean.relation
        }
        // The captcha pair is keyed on captcha_id alone. captcha itself is not checked, so when
        // captcha_id is set the map can still carry a null or empty captcha value.
        if (!TextUtils.isEmpty(patientParamBean.captcha_id)) {
            map["captcha_id"] = patientParamBean.captcha_id
            map["captcha"] = patientParamBean.captcha
        }
        if (!TextUtils.isEmpty(patientParamBean.id_card)) {
            map["id_card"] = patientParamBean.id_card
        }
        // Set unconditionally, whether or not id_card was added above.
        map["IdCardCheck"] = "0"
        return profileRemoteDataSource.bindPatient(map)
    }

    /**
     * The CaptchaPO is passed as-is. The returned CaptchaBean is the caller's source for the
     * captcha_id later supplied to bindPatient.
     */
    override fun sendBindPatientMessage(params: CaptchaPO): Observable<ApiResponse<CaptchaBean>> {
        return profileRemoteDataSource.sendBindPatientMessage(params)
    }

    /**
     * The Long id is sent as its decimal string, e.g. 42L becomes "42".
     */
    override fun unbindPatient(id: Long): Observable<ApiResponse<Boolean>> {
        val map = HashMap<String, String>()
        map["id"] = id.toString()
        return profileRemoteDataSource.unbindPatient(map)
    }

    /**
     * Mirrors bindPatient field by field, so changes to one map-building block usually need the
     * same change in the other.
     */
    override fun updatePatient(patientParamBean: PatientParamBean): Observable<ApiResponse<Boolean>> {
        val map = HashMap<String, String?>()
        // Unlike every other field, id is written without an emptiness check. A null or empty id
        // still appears as a key, which the nullable value type of the map allows.
        map["id"] = patientParamBean.id
        if (!TextUtils.isEmpty(patientParamBean.name)) {
            map["name"] = patientParamBean.name
        }
        if (!TextUtils.isEmpty(patientParamBean.mobile)) {
            map["mobile"] = patientParamBean.mobile
        }
        if (!TextUtils.isEmpty(patientParamBean.sex)) {
            map["sex"] = patientParamBean.sex
        }
        if (!TextUtils.isEmpty(patientParamBean.birthday)) {
            map["birthday"] = patientParamBean.birthday
        }
        if (!TextUtils.isEmpty(patientParamBean.relation)) {
            map["relation"] = patientParamBean.relation
        }
        if (!TextUtils.isEmpty(patientParamBean.captcha_id)) {
            map["captcha_id"] = patientParamBean.captcha_id
            map["captcha"] = patientParamBean.captcha
        }
        if (!TextUtils.isEmpty(patientParamBean.id_card)) {
            map["id_card"] = patientParamBean.id_card
        }
        // Same fixed value as in bindPatient, also added regardless of the other fields.
        map["IdCardCheck"] = "0"
        return profileRemoteDataSource.updatePatient(map)
    }

    override fun getUserInfo(): Observable<ApiResponse<UserBean>> {
        return profileRemoteDataSource.requestUserInfo()
    }

    override fun modifyUserInfo(params: ModifyUserPO): Observable<ApiResponse<Boolean>> {
        return profileRemoteDataSource.requestModifyUserInfo(params)
    }

    override fun unbindWechat(params: UnbindWechatPO): Observable<ApiResponse<Boolean>> {
        return profileRemoteDataSource.requestUnbindWechat(params)
    }

    override fun modifyMobile(params: ModifyMobilePO): Observable<ApiResponse<Boolean>> {
        return profileRemoteDataSource.requestModifyMobile(params)
    }

    /**
     * Uses the newer CaptchaNewPO parameter type and returns only a Boolean.
     * sendBindPatientMessage instead returns a CaptchaBean.
     */
    override fun sendCaptchaCode(params: CaptchaNewPO): Observable<ApiResponse<Boolean>> {
        return profileRemoteDataSource.requestCaptcha(params)
    }

    override fun getUnReadMessage(): Observable<ApiResponse<MessageResultBean>> {
        return profileRemoteDataSource.requestUnReadMessage()
    }

    /**
     * Separate remote request from getUnReadMessage, with the same result type, so callers choose
     * which one to use.
     */
    override fun getUnReadMessagePHP(): Observable<ApiResponse<MessageResultBean>> {
        return profileRemoteDataSource.requestUnReadMessagePHP()
    }

    override fun getOrderSnapshots(params: MessageListPO): Observable<ApiResponse<MessageListResultBean>> {
        return profileRemoteDataSource.requestGetOrderSnapshots(params)
    }

    override fun getSessionList(): Observable<ApiResponse<List<SessionBean>>> {
        return profileRemoteDataSource.requestSessionList()
    }

    /**
     * doctor_id and emr_id are forwarded unchanged as strings.
     */
    override fun createSession(doctor_id: String, emr_id: String): Observable<ApiResponse<SessionBean>> {
        return profileRemoteDataSource.requestCreateSession(doctor_id, emr_id)
    }

    override fun getSessionInfo(sessionId: String): Observable<ApiResponse<SessionBean>> {
        return profileRemoteDataSource.requestSessionInfo(sessionId)
    }

    /**
     * The result payload is typed Any, so callers get no typed body back from sending a message.
     */
    override fun sessionSendMessage(sessionId: String, messageContent: String): Observable<ApiResponse<Any>> {
        return profileRemoteDataSource.requestSessionSendMessage(sessionId, messageContent)
    }

    /**
     * Both history and latest message calls take the same sessionId and lastId pair. They differ
     * only in which remote request they invoke.
     */
    override fun getSessionHistoryMessage(sessionId: String, lastId: String): Observable<ApiResponse<List<SessionMessageBean>>> {
        return profileRemoteDataSource.requestSessionHistoryMessage(sessionId, lastId)
    }

    override fun getSessionLastedMessage(sessionId: String, lastId: String): Observable<ApiResponse<List<SessionMessageBean>>> {
        return profileRemoteDataSource.requestSessionLastedMessage(sessionId, lastId)
    }

    override fun getProfileInfo(): Observable<ApiResponse<ProfileInfoBean>> {
        return profileRemoteDataSource.requestProfileInfo();
    }

    /**
     * The caller must build the MultipartBody.Part, including its form name and media type. This
     * method does no wrapping of its own.
     */
    override fun uploadAvatar(photo: MultipartBody.Part): Observable<ApiResponse<UploadFileBean>> {
        return profileRemoteDataSource.uploadAvatar(photo);
    }

    /**
     * Like sessionSendMessage, the response body is untyped Any.
     */
    override fun sendFeedBack(params: FeedBackPo): Observable<ApiResponse<Any>> {
        return profileRemoteDataSource.sendFeedBack(params);
    }

}
