/*
 * Immutable data class that carries one medical record's identifiers, visit details, diagnosis
 * text and price, all as nullable strings.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Because price and clinic_time are strings, they must be parsed before any arithmetic or date
 * use.
 */
data class MedicalRecordBean(
    val history_id: String?,
    val patient_id: String?,
    val department: String?,
    val outpatient_no: String?,
    val bed_no: String?,
    val description: String?,
    val clinical_diagnosis: String?,
    val diagnosis_result: String?,
    val hospital_account: String?,
    val hospital_name: String?,
    val price: String?,
    val clinic_time: String?,
    val doctorId: String?,
    val doctor_name: String?
) : BaseBean()
