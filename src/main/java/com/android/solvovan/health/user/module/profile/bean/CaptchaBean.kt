package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * Holds one nullable captcha_id, so callers must handle its absence.
 */
data class CaptchaBean(
    val captcha_id: String?
) : BaseBean()
