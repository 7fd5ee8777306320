package com.android.solvovan.health.user.module.h5.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Holds four read-only, nullable String values; equality, hashCode and copy come from the data
 * class and cover all four.
 */
data class CollectionResultBean(
    val collection_item_id: String?,
    val collection_type: String?,
    val id: String?,
    val user_id: String?
) : BaseBean() {
}
