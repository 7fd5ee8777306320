/*
 * Request object holding a single WeChat authorization code.
 */
package com.android.solvovan.health.user.module.login.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class BindWechatPO(/***微信授权码*/
  val code: String) : BaseBean()
