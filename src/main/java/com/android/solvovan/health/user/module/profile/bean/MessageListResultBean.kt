/*
 * Holds one non-null list of MessageListBean items on BaseBean.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class MessageListResultBean(
    var user_message_list: List<MessageListBean>
) : BaseBean()
