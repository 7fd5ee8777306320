package com.android.yunhu.health.module.core.bean.parmas

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Request body of region/v1/list_children: the districts of a city.
 */
data class RegionPO(
    var cityCode: String?
) : BaseBean()
