package com.android.yunhu.health.module.core.bean.parmas

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Request body of merchant/v1/category_list: the merchant categories offered in a city.
 */
data class CategoryPO(
    var cityCode: String?
) : BaseBean()
