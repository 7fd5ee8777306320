/*
 * Holds one test report's order, account, date and item details; every field is nullable, so
 * readers must check each.
 */
package com.android.solvovan.health.user.module.profile.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class TestReportBean(
    val id: Int?,// test report id。
    val is_report: Int?,
    val abnormal: Long?,//是否异常
    val order_sn: String?,
    val account_name: String?,
    val addtime: String?,//日期
    val name: String?,
    val item_name: String?,//检验项目名字
    val barcodes: String?
) : BaseBean()
