package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 商品数据
 */
data class GoodsBean(
    val account: String?,
    val img: String?,
    val name: String?,
    val link: String?,
    val orange_price: Long?,
    val price: Long?,
    val vip_price: Long?,
    val spu_id: String?
): BaseBean()
