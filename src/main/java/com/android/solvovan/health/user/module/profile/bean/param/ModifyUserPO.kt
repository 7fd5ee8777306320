package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

// 修改用户信息
data class ModifyUserPO(val name: String?, val nickname: String?, val sex: Long?, val head_url: String?): BaseBean()
