package com.android.solvovan.health.user.module.profile.model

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

import io.reactivex.Observable

import okhttp3.MultipartBody

/**
 * 个人中心模块数据源仓库
 *
 */
interface IProfileRepository {

    /**
     * 修改用户信息
     */
    fun modifyUserInfo(params: ModifyUserPO): Observable<ApiResponse<Boolean>>

    /**
     * 更换手机号
     */
    fun modifyMobile(params: ModifyMobilePO): Observable<ApiResponse<Boolean>>

    /**
     * 上传头像
     */
    fun uploadAvatar(photo: MultipartBody.Part): Observable<ApiResponse<UploadFileBean>>

    /**
     * 获取验证码
     */
    fun sendCaptchaCode(params: CaptchaNewPO): Observable<ApiResponse<Boolean>>

    /**
     * 提交意见反馈
     */
    fun sendFeedBack(params: FeedBackPo): Observable<ApiResponse<Any>>

    /**
     * 获取会话列表
     */
    fun getSessionList(): Observable<ApiResponse<List<SessionBean>>>

    /**
     * 获取未读消息
     */
    fun getUnReadMessage(): Observable<ApiResponse<MessageResultBean>>
    /**
     * 获取未读消息
     */
    fun getUnReadMessagePHP(): Observable<ApiResponse<MessageResultBean>>
    /**
     * 获取订单快照
     */
    fun getOrderSnapshots(params: MessageListPO): Observable<ApiResponse<MessageListResultBean>>

    /**
     * 获取会话信息
     *
     * @param sessionId
     */
    fun getSessionInfo(sessionId: String): Observable<ApiResponse<SessionBean>>

    /**
     * 创建会话
     *
     * @param doctor_id
     * @param emr_id
     */
    fun createSession(doctor_id: String, emr_id: String): Observable<ApiResponse<SessionBean>>

    /**
     * 获取会话最新消息列表
     *
     * @param sessionId
     * @param lastId
     */
    fun getSessionLastedMessage(
        sessionId: String,
        lastId: String
    ): Observable<ApiResponse<List<SessionMessageBean>>>

    /**
     * 获取会话历史消息
     *
     * @param sessionId
     * @param lastId
     */
    fun getSessionHistoryMessage(
        sessionId: String,
        lastId: String
    ): Observable<ApiResponse<List<SessionMessageBean>>>

    /**
     * 发送会话消息
     *
     * @param sessionId
     * @param messageContent
     */
    fun sessionSendMessage(
        sessionId: String,
        messageContent: String
    ): Observable<ApiResponse<Any>>

    /**
     * 绑定就诊人
     *
     * @param patientParamBean
     */
    fun bindPatient(patientParamBean: PatientParamBean): Observable<ApiResponse<Boolean>>

    /**
     * 获取就诊人列表
     */
    fun getPatientList(): Observable<ApiResponse<List<PatientBean>>>

    /**
     * 解绑就诊人
     *
     * @param id
     */
    fun unbindPatient(id: Long): Observable<ApiResponse<Boolean>>

    /**
     * 修改就诊人
     *
     * @param patientParamBean
     */
    fun updatePatient(patientParamBean: PatientParamBean): Observable<ApiResponse<Boolean>>

    /**
     * 获取就诊人具体信息
     *
     * @param relation 就诊人关系
     * @param id
     */
    fun getCurrentPatientBean(
        relation: Int,
        id: Long
    ): Observable<ApiResponse<PatientRelationBean>>

    /**
     * 个人信息
     */
    fun getProfileInfo(): Observable<ApiResponse<ProfileInfoBean>>
    /*
   * 获取用户信息
   * */
    fun getUserInfo(): Observable<ApiResponse<UserBean>>
    /**
     * 分页查询检验报告
     *
     * @param id
     * @param page
     * @param perPage
     */
    fun getTestReportByPaging(
        id: Long,
        page: String,
        perPage: String
    ): Observable<ApiResponse<PageBean<List<TestReportBean>>>>


    /**
     * 分页查询病历记录
     *
     * @param id
     * @param page
     * @param perPage
     */
    fun getMedicalRecordByPaging(
        id: Long,
        page: String,
        perPage: String
    ): Observable<ApiResponse<PageBean<List<MedicalRecordBean>>>>

    /**
     * 解绑微信
     */
    fun unbindWechat(params: UnbindWechatPO): Observable<ApiResponse<Boolean>>?

    /**
     * 发送绑定就诊人验证码
     */
    fun sendBindPatientMessage(params: CaptchaPO): Observable<ApiResponse<CaptchaBean>>?
}
