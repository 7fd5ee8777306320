package com.android.yunhu.health.user.module.location.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 省份bean
 */
data class AreaBean (
        var code: String,
        var name: String,
        var parent_code: String,
        var children: MutableList<AreaBean>,
        ) : BaseBean() {
}
