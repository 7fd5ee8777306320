package com.android.yunhu.health.module.core.bean.parmas

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Request body of merchant/v1/search. Callers fill one of two field sets: the store list
 * (order, district_code, keyword, type_list, page_num, page_size) or the older clinic search
 * (doctorClassify, shopClassify, keywords, isDoctorRegister, serviceType, offset, size).
 * Fields left null are not sent, so no filter is applied for them.
 */
data class ShopSearchPO(
    var cityCode: String? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    /** 排序 */
    var order: String? = null,
    /** 区县 */
    var district_code: String? = null,
    var keyword: String? = null,
    /** 商户类型 */
    var type_list: List<Long>? = null,
    /** 页码，从1开始 */
    var page_num: Long? = null,
    var page_size: Long? = null,
    var doctorClassify: String? = null,
    var shopClassify: String? = null,
    var keywords: String? = null,
    var isDoctorRegister: Long? = null,
    var serviceType: List<Long>? = null,
    /** 页码，从1开始 */
    var offset: Long? = null,
    var size: Long? = null
) : BaseBean()
