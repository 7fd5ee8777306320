package com.android.solvovan.health.user.module.h5.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Holds nullable, mutable status, type and detailId; data class equality compares all three.
 */
data class CollectionBean(
    var status: Int?,
    var type: Long?,
    var detailId: String?
) : BaseBean() {

}
