package com.android.solvovan.health.user.module.main.bean

/**
 * tab配置
 * */
data class TabBean (
    val active_color : String,
    val link : String,
    val logo_click : String,
    val logo_unclick : String,
    val name : String,
    val position: String,
)
