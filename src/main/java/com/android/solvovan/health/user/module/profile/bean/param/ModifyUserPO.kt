package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

// 修改用户信息
data class ModifyUserPO(val name: String? = null, val nickname: String? = null, val sex: Long? = null, val head_url: String? = null): BaseBean()
