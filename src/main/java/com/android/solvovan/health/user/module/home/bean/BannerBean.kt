package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 轮播图
 */
data class BannerBean (
    val business_id: String?,
    val category_ids: List<String>?,
    val type: Long = 0,
    val title: String?,
    val subtitle: String?,
    val subtitle_type: Int?,
    val link: String?,
    val template_id: String?,
    val describe_color: String?,
    val overlay_img: String?,
    val subtitle_color: String?,
    val img: String?
): BaseBean()
