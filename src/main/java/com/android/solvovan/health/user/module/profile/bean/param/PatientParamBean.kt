/*
 * Holds a patient's basic details as mutable request parameters, either filled field by field or
 * copied from a PatientBean through the secondary constructor.
 */
package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean
import com.android.solvovan.health.user.module.profile.bean.PatientBean

/**
 * 患者基本信息请求参数
 */
data class PatientParamBean(var sex: String?,
                            var birthday: String?,
                            var name: String?,
                            var mobile: String?,
                            var captcha_id: String?,
                            var captcha: String?,
                            var relation: String?,
                            var id_card: String?,
                            var id: String?): BaseBean() {

    /**
     * Copies the matching PatientBean fields, leaving captcha_id and captcha null. relation and id
     * are turned into text, so a null relation becomes the string "null", not null.
     */
    constructor(patientBean: PatientBean): this(patientBean.sex, patientBean.birthday, patientBean.name, patientBean.mobile, null, null, patientBean.relation?.relation.toString(), patientBean.id_card, patientBean.id.toString())
}
