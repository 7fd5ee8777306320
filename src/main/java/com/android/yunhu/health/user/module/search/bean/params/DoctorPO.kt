package com.android.yunhu.health.user.module.search.bean.params

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 医生搜索请求参数
 */
class DoctorPO(
    var keywords: String?,
    var category_id: String?,
    var page: String?,
    var last_id: String?,
    var province_code: String,
    var city_code: String,
    var area_code: String?
) : BaseBean()
