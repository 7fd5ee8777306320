/*
 * Province and city codes posted as the new-account-gift request body.
 */
package com.android.solvovan.health.user.module.main.bean.param

import com.android.solvovan.health.module.core.bean.BaseBean

data class CityParamBean(val province_code:String, val city_code:String):BaseBean()
