/*
 * Carries a hospital name and a doctor name, either of which may be null.
 */
package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class MineSubtitleBean(
        val hospital_name: String?,
        val doctor_name: String?
) : BaseBean()
