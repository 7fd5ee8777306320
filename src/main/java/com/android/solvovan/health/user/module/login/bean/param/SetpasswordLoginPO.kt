/*
 * Groups a mobile number, captcha and new password into one BaseBean data class.
 */
package com.android.solvovan.health.user.module.login.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class SetpasswordLoginPO constructor(
    var mobile: String,
    var captcha: String,
    var new_password: String
): BaseBean(){
}
