/*
 * Holds an uploaded file reference and its domain, both required.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class UploadFileBean(
    val file: String,
    val domain: String,
) : BaseBean()
