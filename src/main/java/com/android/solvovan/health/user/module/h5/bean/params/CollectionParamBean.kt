/*
 * Request body sent by both the collect and cancel-collect calls; account may be null.
 */
package com.android.solvovan.health.user.module.h5.bean.params

import com.android.solvovan.health.module.core.bean.BaseBean

data class CollectionParamBean(val collection_item_id: String, val collection_type: Long, val account: String?) :
    BaseBean()
