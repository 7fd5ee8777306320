package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

// 绑定新手机
data class ModifyMobilePO(val mobile: String, val captcha: String): BaseBean()
