/*
 * Holds a patient's id, emr_id, name and picture address, all as mutable non-null strings.
 */
package com.android.solvovan.health.user.module.profile.bean.session

import com.android.solvovan.health.module.core.bean.BaseBean

data class SessionPatientBean(
        var patient_id:String,
        var emr_id:String,
        var patient_name:String,
        var head_url:String
): BaseBean()
