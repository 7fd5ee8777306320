/*
 * App update data with nullable fields; update_type is matched against the three level constants
 * (1 force, 2 recommend, 3 ignorable).
 */
package com.android.solvovan.health.user.module.main.bean

import com.android.solvovan.health.module.core.bean.BaseBean

data class AppUpdateInfoBean(
    var client_type: Int?,
    var code: Long?,
    var edition_desc: String?,
    var url: String?,
    var update_type: Int?
):BaseBean(){
    companion object {
        /**更新级别 - 强制更新 */
        val UPDATE_TYPE_FORCE = 1

        /**更新级别 - 建议更新 */
        val UPDATE_TYPE_RECOMMEND = 2

        /**更新级别 - 可忽略更新 */
        val UPDATE_TYPE_IGNORE = 3
    }
}
