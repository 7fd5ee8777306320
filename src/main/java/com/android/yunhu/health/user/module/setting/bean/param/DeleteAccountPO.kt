package com.android.yunhu.health.user.module.setting.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 功能描述：注销账户参数
 *
 */
data class DeleteAccountPO(var mobile: String) : BaseBean()
