/*
 * Holds one session message: its ids, a nested type-and-content body, a short read flag, sender
 * and two timestamps.
 */
package com.android.solvovan.health.user.module.profile.bean.session

import com.android.solvovan.health.module.core.bean.BaseBean

data class SessionMessageBean(
        var id:String,
        var message_id:String,
        var session_id:String,
        var message:SessionMessageContentBean,
        var read_status:Short,
        var from:String,
        var created_at:String,
        var updated_at:String
): BaseBean()
