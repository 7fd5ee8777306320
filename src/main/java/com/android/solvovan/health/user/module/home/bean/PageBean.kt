/*
 * Wraps one page of a result: nullable Long paging counters and a payload of type T.
 */
package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class PageBean<T>(
        val currentPage: Long?,
        val lastPage: Long?,
        val perPage: Long?,
        val total: Long?,
        val data: T?
) : BaseBean()
