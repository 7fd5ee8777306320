/*
 * Holds a pushed message with its id, optional session, content, sender flag and creation time.
 */
package com.android.solvovan.health.module.core.bean

data class PushMessageBean(
    var id: Long = 0,
    var session_id: Long? = 0,
    var message: MessageContent?=null,
    var from: Int = 0,
    var created_at: String? = null
) : BaseBean() {

    /**
     * Being inner, a MessageContent can only be created through an existing PushMessageBean
     * instance.
     */
    inner class MessageContent : BaseBean() {
        var content: String?= null
        var type:Int= 0

    }

}
