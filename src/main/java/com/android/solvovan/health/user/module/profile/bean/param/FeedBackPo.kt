/*
 * Feedback submission: text content plus a mutable list of image strings.
 */
package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class FeedBackPo(
    val content: String,
    val img_list: MutableList<String>
) : BaseBean()
