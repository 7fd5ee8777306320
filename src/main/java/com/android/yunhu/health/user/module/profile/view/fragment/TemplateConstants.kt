package com.android.yunhu.health.user.module.profile.view.fragment

/**
 * category_1196638775694852196：个人信息——VIP
 * category_1295183265086353423：我的钱包
 * category_1295183298896637963：健康状况——订单状态
 * category_1295183349572218979：健康状况——健康档案
 * category_1295188593949585468：健康状况——健康工具
 */
object TemplateConstants {

    /**
     * 个人信息——VIP
     */
    const val PROFILE_VIP: String = "category_1196638775694852196"

    /**
     * 我的钱包
     */
    const val PROFILE_WALLET: String = "category_1295183265086353423"

    /**
     * 健康状况——订单状态
     */
    const val ORDER_STATUS: String = "category_1295183298896637963"

    /**
     * 健康状况——健康档案
     */
    const val HEALTH_RECORD: String = "category_1295183349572218979"

    /**
     * 健康状况——健康工具箱
     */
    const val HEALTH_TOOLS: String = "category_1295188593949585468"


}
