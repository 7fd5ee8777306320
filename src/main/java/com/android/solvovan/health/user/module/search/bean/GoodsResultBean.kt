/*
 * One page of goods search results: a total count plus the items.
 */
package com.android.solvovan.health.user.module.search.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class GoodsResultBean(
    var total: Long,
    var item_spu_list: List<GoodsBean>
) : BaseBean()
