/*
 * One market activity on a goods item; every field is nullable with no default, so each must be
 * passed, possibly as null.
 */
package com.android.solvovan.health.user.module.search.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class MarketActivityBean(
    var activity_id: String?,
    var activity_name: String?,
    var activity_type: Int?,
    var activity_sub_type: Int?,
    var activity_price: Double?,
    var activity_status: Int?,
) : BaseBean()
