/*
 * Holds five nullable strings (name, user name, pass, order id and head URL) as one BaseBean.
 */
package com.android.solvovan.health.user.module.login.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class HxInitParamsBean(val name: String?, val userName: String?, val pass: String?, val orderId: String?, val headUrl: String?) : BaseBean()
