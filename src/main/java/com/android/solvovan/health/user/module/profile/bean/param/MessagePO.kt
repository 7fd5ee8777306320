/*
 * Request parameter holding a single mutable user id string.
 */
package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class MessagePO(
    var user_id: String
) : BaseBean()
