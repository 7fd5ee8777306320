/*
 * Captcha request parameters; mobile, type and time are all mutable, non-null strings.
 */
package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class CaptchaPO(
    var mobile: String,
    /**
     * 类型
     */
    var type: String,
    var time: String
) : BaseBean()
