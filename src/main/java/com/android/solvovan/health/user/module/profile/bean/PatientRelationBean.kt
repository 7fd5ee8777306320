/*
 * Carries ids, a status and an optional PatientBean; only relation is non-null, defaulting to 0.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class PatientRelationBean(
    val id: Long?,
    val emr_id: Long?,
    val status: Int?,
    val user_id: Long?,
    val relation: Int = 0,
    val emr_info: PatientBean?
) : BaseBean()
