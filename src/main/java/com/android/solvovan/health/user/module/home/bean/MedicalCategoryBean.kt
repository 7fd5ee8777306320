/*
 * Groups HospitalBean entries under a title, along with a list of category ids, all nullable.
 */
package com.android.solvovan.health.user.module.home.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class MedicalCategoryBean(
        val category_ids: List<String>?,
        val shops: MutableList<HospitalBean>?,
        val title: String?
): BaseBean()
