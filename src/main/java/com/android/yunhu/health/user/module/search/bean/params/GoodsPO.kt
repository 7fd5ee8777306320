/*
 * Carries goods search filters and paging; SearchRepository.getGoodList passes it unchanged to the
 * remote source's requestGoodList.
 */
package com.android.yunhu.health.user.module.search.bean.params

import com.android.solvovan.health.module.core.bean.BaseBean

data class GoodsPO(
    var key_word: String?,
    var has_stock: Boolean?,
    var min_price: String?,
    var max_price: String?,
    var order: String?,
    var category_id: Long?,
    var page_size: Int,
    var page_index: Int
) : BaseBean()
