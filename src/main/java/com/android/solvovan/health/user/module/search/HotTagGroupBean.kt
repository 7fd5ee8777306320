/*
 * Holds a list of HotTagBean items grouped under a name, together with an integer type and an
 * isEdit flag.
 */
package com.android.solvovan.health.user.module.search

import com.android.solvovan.health.module.core.bean.BaseBean
import com.android.solvovan.health.user.module.search.bean.HotTagBean

class HotTagGroupBean(
    var list: List<HotTagBean>,
    var name: String,
    var type: Int,var isEdit:Boolean
) : BaseBean()
