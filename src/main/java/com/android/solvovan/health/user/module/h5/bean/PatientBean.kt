/*
 * Holds patient details with a mutable id and relation; Relation is inner, so creating one
 * requires an existing PatientBean instance.
 */
package com.android.solvovan.health.user.module.h5.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 患者实体类
 */
data class PatientBean(
    val age: String?,
    val sex: String?,
    val birthday: String?,
    val name: String?,
    val mobile: String?,
    var relation: Relation?,
    var id: Long?
) : BaseBean() {
    /**关系实体类*/
    inner class Relation : BaseBean() {
        var created_at: String? = null
        var updated_at: String? = null
        /**
         * Numeric fields default to 0; only the two timestamp strings default to null.
         */
        var relation: Int? = 0
        var relation_id: Long? = 0
        var emr_id: Long? = 0
        var user_id: Long? = 0
        var status: Int? = 0
    }
}
