package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 文章数据
 */
data class ArticleBean(
    val id: Long?,
    val thumb: String?,
    val title: String?,
    val description: String?,
    val inputtime: String?,
    val hits: String?
): BaseBean()
