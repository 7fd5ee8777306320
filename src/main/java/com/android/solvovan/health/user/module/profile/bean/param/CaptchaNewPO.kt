/*
 * Captcha request parameters: the mobile number and a numeric business type.
 */
package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class CaptchaNewPO(
    var mobile: String,
    /**
     * 业务类型
     */
    var business_type: Long
) : BaseBean()
