/*
 * WeChat authorization result: a bind flag, the WeChat and union ids, and the nested AuthBean
 * login info.
 */
package com.android.solvovan.health.user.module.login.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class WechatAuthBean(
        val is_bind: Int,       //是否绑定
        val wechat_id: String,      //微信id
        val union_id: String,     //微信union id
        val login_info: AuthBean) : BaseBean()
