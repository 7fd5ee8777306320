/*
 * Holds one profile template entry with optional text fields and a payload of caller-chosen type
 * T.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class ProfileTemplateBean<T>(
    val template_id: String?,
    val template_name: String?,
    val template_type: String?,
    val img: String?,
    val link: String?,
    val subtitle: String?,
    val data: T?
) : BaseBean()
