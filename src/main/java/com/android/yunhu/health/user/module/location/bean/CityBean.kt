package com.android.yunhu.health.user.module.location.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 城市bean
 */
data class CityBean (
        var id: String,
        var code: String,
        var name: String,
        var parent_code: String,
        var version_number: Long
        ): BaseBean() {
}
