/*
 * Holds a background image and the list of templates, each with an untyped Any payload.
 */
package com.android.solvovan.health.user.module.home.bean

data class TemplateVo(
        val back_image:String?,//背景图
        val operation_template_list: List<TemplateBean<Any>>?
)
