/*
 * Generic page wrapper with nullable paging counters and a nullable payload of type T.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class PageBean<T>(
    val current_page: Long?,
    val last_page: Long?,
    val per_page: Long?,
    val total: Long?,
    val data: T?
) : BaseBean()
