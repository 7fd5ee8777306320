/*
 * One page of merchant results: page number, page size and a mutable merchant list.
 */
package com.android.solvovan.health.module.core.bean

data class MerchantResultBean(
    var page: Int,
    var size: Int,
    var merchant_list: MutableList<MerChantBean>
)
