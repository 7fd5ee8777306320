/*
 * Carries the one required code string for the bind request.
 */
package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class BindWechatPO(
    val code: String
) : BaseBean()
