/*
 * Describes one hospital or shop entry as a data class built on BaseBean.
 */
package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Every field is nullable, and lat and lng are strings, unlike the numeric distance.
 */
data class HospitalBean(
        val account: String?,
        val address: String?,
        val business_hours: String?,
        val distance: Double?,
        val icon: String?,
        val image: String?,
        val lat: String?,
        val link: String?,
        val lng: String?,
        val mobile: String?,
        val name: String?
) : BaseBean()
