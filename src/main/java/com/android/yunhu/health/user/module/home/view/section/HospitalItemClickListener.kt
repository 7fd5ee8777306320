/*
 * Click handler for one hospital entry that routes to the entry's link through RouterUtil, doing
 * nothing when the bean or its link is null.
 */
package com.android.yunhu.health.user.module.home.view.section

import android.view.View
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.solvovan.health.user.module.home.bean.HospitalBean

internal class HospitalItemClickListener(private val data: HospitalBean?) : View.OnClickListener {

    override fun onClick(view: View?) {
        data?.link?.let {
            RouterUtil.navigation(it)
        }
    }
}
