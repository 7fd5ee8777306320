/*
 * Holds one item whose fields all default to null, so it can be built empty.
 */
package com.android.solvovan.health.module.core.bean

data class CommonPopItemBean(
    var content:String? = null,
    var code:String? = null,
    var pCode:String? = null,
    var typeList:List<Long>? = null
):BaseBean()
