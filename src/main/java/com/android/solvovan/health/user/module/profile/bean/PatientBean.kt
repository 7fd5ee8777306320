/*
 * Patient details with an optional Relation; only relation, id_card and id can be reassigned.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class PatientBean(
    val age: String?,
    val sex: String?,
    val birthday: String?,
    val name: String?,
    val mobile: String?,
    var relation: Relation?,
    var id_card: String?,
    var id:Long
) : BaseBean() {

    /**
     * As an inner class, Relation needs an enclosing PatientBean instance, and its numeric fields
     * default to zero.
     */
    inner class Relation : BaseBean() {
        var created_at: String? = null
        var updated_at: String? = null
        var relation: Int? = 0
        var relation_id: Long? = 0L
        var emr_id: Long? = 0L
        var user_id: Long? = 0L
        var status: Int? = 0
    }
}
