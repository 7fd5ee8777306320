/*
 * Holds hospital attributes and, unlike the other beans here, does not extend BaseBean.
 */
package com.android.solvovan.health.module.core.bean

data class HospitalBean(
    var hospital_type:Short,
    var hospital_level:Short,
    var features:String,
    var brand:String
)
