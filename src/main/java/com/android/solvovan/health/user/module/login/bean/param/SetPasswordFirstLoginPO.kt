/*
 * Data holder with one mutable field, new_password, built on BaseBean.
 */
package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class SetPasswordFirstLoginPO constructor(
    var new_password: String
): BaseBean(){
}
