/*
 * Pairs a mutable list of doctors with a last_id value.
 */
package com.android.yunhu.health.user.module.search.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class DoctorResultBean(
        var last_id: Long,
        var doctors: MutableList<DoctorBean>
) : BaseBean()
