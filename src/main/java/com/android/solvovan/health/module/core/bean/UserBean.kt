package com.android.solvovan.health.module.core.bean

/**
 * token	是	string	token
salt	是	string	salt
head_url	是	string	头像
nickname	是	string	昵称
mobile	是	string	手机号
expiry_time
 *
 * */

data class UserBean(
    var token: String,
    var salt: String,
    var head_url: String,
    var nickname: String,
    var mobile: String,
    var expiry_time: Long,
    var is_bind_wechat:Int=0
    ) : BaseBean()
