/*
 * Request body carrying the region code whose child areas are requested.
 */
package com.android.yunhu.health.user.module.location.bean.params

import com.android.solvovan.health.module.core.bean.BaseBean

data class AreaChildrenPO(
    var region_code: String?
) : BaseBean()
