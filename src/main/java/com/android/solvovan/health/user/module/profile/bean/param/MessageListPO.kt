/*
 * Message list query with a type and an optional last-id cursor and page size, all strings.
 */
package com.android.solvovan.health.user.module.profile.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class MessageListPO(
    /**
     * 类型
     */
    var type: String,
    /**
     * 上一页最后一项id
     */
    var last_id: String?,
    /**
     * 每页数量
     */
    var page_size: String?
) : BaseBean()
