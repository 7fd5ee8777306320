/*
 * Holds one merchant record and lets a multi-type list adapter choose a layout for each record. As
 * a MultiItemEntity, its item type comes from the second-level merchant type string.
 */
package com.android.solvovan.health.module.core.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Every constructor field is a mutable var, and only type_ext may be null.
 */
data class MerChantBean(

    var id: Long,

    var account: String,

    var address: String,

    var business_hours: String,

    var city_code: String,

    var contact_email: String,

    var contact_name: String,

    var contact_phone: String,

    var distance: Double,

    var district_code: String,

    var door_image: String,

    var industry: Long,

    var introduction: String,

    var is_profit: Short,

    var is_test: Short,

    var last_ver: Long,

    var latitude: Double,

    var longitude: Double,

    var logo_image: String,

    var main_image: String,

    var merchant_name: String,

    var merchant_status: Short,

    var merchant_type: Long,

    var open_status: Short,

    var property: Short,

    var province_code: String,

    var remark: String,

    var rest_mode: Short,

    var sales: Long,

    var short_name: String,

    var merchant_type_lv1: String,

    var merchant_type_lv2: String,

    var type_ext: HospitalBean?

) : BaseBean(), MultiItemEntity {

    /**
     * getItemType only ever returns one of these two constants, so a list adapter's layouts are
     * keyed by them.
     */
    companion object {
        const val TYPE_CLINIC = 0
        const val TYPE_OTHER = 1
    }

    override fun getItemType(): Int {
        // The comparison is an exact string match: "1103" gives TYPE_CLINIC, while any other
        // value, such as "" or " 1103", gives TYPE_OTHER.
        return if (merchant_type_lv2 != "1103") {
            TYPE_OTHER
        } else {
            TYPE_CLINIC
        }
    }
}
