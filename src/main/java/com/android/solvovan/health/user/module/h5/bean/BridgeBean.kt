/*
 * Holds one bridge call: the function, a handlerInterface, and parameters as one unparsed string.
 */
package com.android.solvovan.health.user.module.h5.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class BridgeBean(
    /**调用哪个方法*/
    val function: String,
    val handlerInterface: String,
    /**方法要传递的参数*/
    val parameters: String
) : BaseBean()
