/*
 * Pairs a region code with its name; both are required, non-null strings.
 */
package com.android.solvovan.health.module.core.bean

data class RegionBean(
    var code: String,
    var name: String

) : BaseBean()
