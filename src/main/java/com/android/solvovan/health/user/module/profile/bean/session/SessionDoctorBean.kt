/*
 * Holds one doctor's identity, contact and profile-picture fields, all as mutable non-null strings
 * set at construction.
 */
package com.android.solvovan.health.user.module.profile.bean.session

import com.android.solvovan.health.module.core.bean.BaseBean

data class SessionDoctorBean(
        var doctor_id:String,
        var doctor_uid:String,
        var doctor_name:String,
        var head_url:String,
        var doctor_mobile:String,
        var doctor_sex:String,
        var new_head_url:String
): BaseBean()
