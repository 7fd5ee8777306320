/*
 * Declares the profile module's HTTP calls as a Retrofit service: user info and avatar upload,
 * mobile change with captcha, binding, updating and unbinding patients, medical records and test
 * reports by page, unread counts, the profile tab list, feedback, doctor chat sessions and
 * messages, and WeChat unbinding. Every call returns an RxJava Observable of ApiResponse wrapping
 * the payload, so callers subscribe and unwrap the response themselves. Calls marked with the
 * "Domain-Name:php" header are told apart from the rest by that header alone; their paths and
 * parameters share the same base. Body calls send a converted object, form calls send fields, and
 * GET calls append query parameters.
 */
package com.android.yunhu.health.user.module.profile.model.source.remote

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
import com.android.solvovan.health.user.module.profile.bean.param.UnbindWechatPO
import com.android.solvovan.health.user.module.profile.bean.session.SessionBean
import com.android.solvovan.health.user.module.profile.bean.session.SessionMessageBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface IProfileRemoteDataSource {
    /**
     * 获取个人信息
     *
     */
    @POST("user_info/v1/info")
    fun requestUserInfo(): Observable<ApiResponse<UserBean>>

    /**
     * 上传头像
     */
    @Multipart
    @POST("/upload/v2/common/upload_file")
    fun uploadAvatar(@Part photo: MultipartBody.Part): Observable<ApiResponse<UploadFileBean>>

    /**
     * 修改个人信息
     */
    @POST("user_info/v1/modify_info")
    fun requestModifyUserInfo(@Body params: ModifyUserPO): Observable<ApiResponse<Boolean>>

    /**
     * 修改手机号请求验证码
     */
    @POST("captcha/v1/send")
    fun requestCaptcha(@Body params: CaptchaNewPO): Observable<ApiResponse<Boolean>>

    /**
     * 第二步，修改手机号
     */
    @POST("user_info/v1/modify_mobile")
    fun requestModifyMobile(@Body params: ModifyMobilePO): Observable<ApiResponse<Boolean>>

    /**
     * 请求绑定就诊人的验证码
     */
    @Headers("Domain-Name:php")
    @POST("public/send_captcha")
    fun sendBindPatientMessage(@Body params: CaptchaPO): Observable<ApiResponse<CaptchaBean>>

    /**
     * 绑定就诊人
     */
    @FormUrlEncoded
    @Headers("Domain-Name:php")
    @POST("user/bind_emr")
    fun bindPatient(@FieldMap patientParamBean: HashMap<String, String?>): Observable<ApiResponse<Boolean>>

    /**
     * 拉取当期就诊人信息
     */
    @GET("emr/patient")
    @Headers("Domain-Name:php")
    fun requestCurrentPatientBean(@Query("relation") relation: Int,@Query("emr_id") id: Long): Observable<ApiResponse<PatientRelationBean>>

    /**
     * 解绑就诊人
     */
    @FormUrlEncoded
    @Headers("Domain-Name:php")
    @POST("user/unbind_emr")
    fun unbindPatient(@FieldMap map: Map<String, String>): Observable<ApiResponse<Boolean>>

    /**
     * 获取病历数据
     */
    @GET("emr/case_history")
    @Headers("Domain-Name:php")
    fun requestMedicalRecordByPaging(
        @Query("id") id: Long,
        @Query("page") page: String,
        @Query("per_page") perPage: String
    ): Observable<ApiResponse<PageBean<List<MedicalRecordBean>>>>

    /**
     * 获取检验报告
     */
    @GET("emr/inspection-report-new")
    @Headers("Domain-Name:php")
    fun requestTestReportByPaging(
        @Query("id") id: Long,
        @Query("page") page: String,
        @Query("per_page") perPage: String
    ): Observable<ApiResponse<PageBean<List<TestReportBean>>>>

    /**
     * 获取PHP未读消息数
     */
    @GET("user/unread_chat_message_count")
    @Headers("Domain-Name:php")
    fun requestUnReadMessagePHP(): Observable<ApiResponse<MessageResultBean>>

    /**
     * 拉取所有绑定就诊人
     */
    @GET("emr/list")
    @Headers("Domain-Name:php")
    fun requestPatientList(): Observable<ApiResponse<List<PatientBean>>>

    /**
     * 更新就诊人信息
     */
    @FormUrlEncoded
    @Headers("Domain-Name:php")
    @POST("user/update_emr")
    fun updatePatient(@FieldMap map: Map<String, String?>): Observable<ApiResponse<Boolean>>

    /**
     * 拉取订单列表
     */
    @POST("message/v1/list")
    fun requestGetOrderSnapshots(@Body params: MessageListPO): Observable<ApiResponse<MessageListResultBean>>

    /**
     * 获取个人资料页面列表
     */
    @POST("my_page/v2/tabs")
    fun requestProfileInfo(): Observable<ApiResponse<ProfileInfoBean>>

    /**
     * 获取未读消息数
     */
    @POST("message/v1/un_read_message")
    fun requestUnReadMessage(): Observable<ApiResponse<MessageResultBean>>

    /**
     * 反馈意见
     */
    @POST("sendmail/v1/sendFeedBack")
    fun sendFeedBack(@Body params: FeedBackPo): Observable<ApiResponse<Any>>

    /**
     * 获取所有的医生聊天
     */
    @GET("chat/session_list")
    @Headers("Domain-Name:php")
    fun requestSessionList(): Observable<ApiResponse<List<SessionBean>>>

    /**
     * session_info
     */
    @GET("chat/session_info")
    @Headers("Domain-Name:php")
    fun requestSessionInfo(@Query("session_id") sessionId: String): Observable<ApiResponse<SessionBean>>


    /**
     * 创建聊天
     */
    @FormUrlEncoded
    @Headers("Domain-Name:php")
    @POST("chat/create_session")
    fun requestCreateSession(
        @Field("doctor_uid") doctorId: String,
        @Field("emr_id") emrId: String
    ): Observable<ApiResponse<SessionBean>>

    /**
     * 最新的一页的session消息
     */
    @GET("chat/message_list")
    @Headers("Domain-Name:php")
    fun requestSessionLastedMessage(
        @Query("session_id") sessionId: String,
        @Query("last_id") lastId: String
    ): Observable<ApiResponse<List<SessionMessageBean>>>

    /**
     * 历史new的session消息
     */
    @GET("chat/history_message")
    @Headers("Domain-Name:php")
    fun requestSessionHistoryMessage(
        @Query("session_id") sessionId: String,
        @Query("last_id") lastId: String
    ): Observable<ApiResponse<List<SessionMessageBean>>>

    /**
     * 发送消息
     */
    @FormUrlEncoded
    @Headers("Domain-Name:php")
    @POST("chat/send_message")
    fun requestSessionSendMessage(
        @Field("session_id") sessionId: String,
        @Field("message") messageContent: String
    ): Observable<ApiResponse<Any>>

    /**
     * 微信解绑
     */
    @POST("user_info/v1/unbind_third")
    fun requestUnbindWechat(@Body params: UnbindWechatPO): Observable<ApiResponse<Boolean>>
}
