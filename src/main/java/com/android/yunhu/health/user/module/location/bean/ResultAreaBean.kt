package com.android.yunhu.health.user.module.location.bean

import com.android.solvovan.health.module.core.bean.BaseBean

/**
 * 省市区结果bean
 */
data class ResultAreaBean(var province_list: MutableList<AreaBean>): BaseBean() {
}
