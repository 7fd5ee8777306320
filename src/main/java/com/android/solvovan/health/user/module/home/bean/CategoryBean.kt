package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 分类
 */
data class CategoryBean(
    val category_ids: List<String>?,
    val type: Long = 0,
    val title: String?,
    val link: String?,
    val template_id: String?,
    val describe_color: String?,
    val subtitle_color: String?,
    val img: String?
): BaseBean()
