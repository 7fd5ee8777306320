package com.android.solvovan.health.user.module.profile.bean.session

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 会话数据
 */
data class SessionBean(var session_id: String,
                       var last_message: SessionMessageContentBean?,
                       var last_message_time: String?,
                       var unread_number: Long?,
                       var patient: SessionPatientBean?,
                       var doctor: SessionDoctorBean?,
                       var redirect_type: Int?,
                       var redirect_url: String?): BaseBean()
