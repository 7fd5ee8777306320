package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

// 解绑微信
data class UnbindWechatPO(val type: Long): BaseBean()
