package com.android.solvovan.health.user.module.h5.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * The IM gateway's answer for a doctor (getDoctor / getConsultationDoctorImInfo): code 200 carries
 * the doctor's IM account, name, avatar and the consultation order.
 */
data class ImDoctorInfoBean(val code: Int?, val data: DoctorImInfo?) : BaseBean() {
    data class DoctorImInfo(val userName: String?, val name: String?, val headUrl: String?, val orderId: String?)
}
