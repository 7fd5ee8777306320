/*
 * Describes one operation template with display fields, and keeps its content in a generic data
 * payload.
 */
package com.android.solvovan.health.user.module.home.bean

/**
 * Unlike the other beans here, it does not extend BaseBean, and count_down_time is kept as a
 * string.
 */
data class TemplateBean<T>(
        val template_id: String?,       //模板iD
        val template_name: String?,     //模板名称
        val template_type: String?,     //模板类型
        val img: String?,               //图片
        val subtitle: String?,          //副标题
        val link: String?,              //跳转连接
        val banner_back_color: String?, //banner背景颜色
        val banner_back_img: String?,   //banner背景图片
        val status: Int?,
        val count_down_time:String?,//倒计时
        val data: T?                    //数据
)
