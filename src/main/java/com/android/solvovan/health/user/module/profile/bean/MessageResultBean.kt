/*
 * Groups three nullable MessageBean slots (order, promotion, doctor), so any of them may be
 * absent.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

class MessageResultBean(
    var order_message: MessageBean?,
    var promotion_message: MessageBean?,
    var doctor_message: MessageBean?

) : BaseBean()
