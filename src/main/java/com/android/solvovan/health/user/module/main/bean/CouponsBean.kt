/*
 * Holds the data for one popup: its title and text styling, background image, redirect URL, and
 * nested lists of coupons and buttons. Every field is nullable, so callers must handle any of them
 * being absent.
 */
package com.android.solvovan.health.user.module.main.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class CouponsBean (
    val is_popup: Int?,
    val popup_type: Int?,//弹窗样式
    val redirect_url: String?,
    val text: String?,//文本
    val text_font_color: String?,//字体颜色
    val text_font_size: Int?,//字体大小
    val title: String?,//标题
    val title_font_color: String?,//字体颜色
    val title_font_size: Int?,//字体大小
    val bg_img:String?,//背景图
    val popup_coupon_list: List<CouponBean>?,
    val popup_button_list: List<ButtonBean>?,
): BaseBean() {

    data class CouponBean(
        val coupon_name : String?,//券名
        val coupon_value : Int?,//券面值
        val limit_price: Int?,//满减门槛
        val effective_time: String?,
        val expire_time: String?,
        val coupon_type : Int?,
    ): BaseBean()

    /**
     * Unlike the other two classes, it does not extend BaseBean.
     */
    data class ButtonBean(
        val button_img: String?,//图片
        val link: String?,
    )
}
