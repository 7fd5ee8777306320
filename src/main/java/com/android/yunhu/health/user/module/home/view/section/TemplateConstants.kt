/*
 * Holds the string keys that identify each home template type. Section holders return these keys
 * from getType, and they are compared against template identifiers. The trailing comments give
 * each section's role.
 */
package com.android.yunhu.health.user.module.home.view.section

object TemplateConstants {

    const val STATIC_BANNER = "banner_2"                   //Banner广告（顶部）


    const val STATIC_CATEGORY = "category_1196446704400859229" //二宫格跳转
    /**
     * StaticMineHolder.getType returns this key, so changing it changes which template that holder
     * is matched to.
     */
    const val STATIC_MINE = "category_1196445989100060750"     //我的（我的医院，我的医生）


    const val MARKETING_ANNIVERSARY = "banner_16"          //运营周年庆
    const val MARKETING_ANNIVERSARY_1 = "banner_14"        //运营周年庆banner hub
    const val MARKETING_ANNIVERSARY_2 = "banner_15"        //运营周年庆vip hub


    const val MARKETING_GIFT = "banner_7"                   //有礼，红包hub
    const val MARKETING_THREE_ENTRY = "banner_8"            //左右上广告展位


    const val MARKETING_SECKILL = "category_11"             //运营秒杀模版



    const val MARKETING_DISCOUNT = "category_8"             //运营特惠专区



    const val MARKETING_FLOOR = "category_5"                //栏目（楼层）


    const val MARKETING_RECOMMEND_HOSPITAL = "category_4"   //推荐医院



    const val MEDICAL_NEAR_HOSPITAL = "category_10"         //挂号（附近的医院）



    const val MEDICAL_HEALTH_CLASSROOM = "category_9"       //挂号（健康课堂）


}
