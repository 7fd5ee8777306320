/*
 * Two nullable flags: whether a record must be filled in, and whether one is bound.
 */
package com.android.solvovan.health.user.module.main.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class CheckEmrBean(
    var must: Int?,//是否必须填写档案
    var bind: Int?//	是否已经绑定档案
) : BaseBean()
