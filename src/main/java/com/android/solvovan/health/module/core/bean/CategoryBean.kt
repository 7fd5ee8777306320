/*
 * Holds one category whose children list nests more categories, forming a tree.
 */
package com.android.solvovan.health.module.core.bean

data class CategoryBean(
    var category_id:Long,
    var category_name:String,
    var children:List<CategoryBean>,
    var merchant_type_list:List<Long>
):BaseBean()
