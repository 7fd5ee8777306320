package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Hx 初始化登录参数
 */
data class HxInitParamsLoginPO(
    var loginId:String,
    var time:String,
    var version:String,
    var yjbToken:String,
):BaseBean()
