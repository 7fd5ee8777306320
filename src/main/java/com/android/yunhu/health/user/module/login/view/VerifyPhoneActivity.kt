/*
 * Hosts the phone verification screen behind the /login/verifyphone route. ContainerActivity asks
 * initFragmentFormIntent for the first fragment, which receives the launching intent's extras.
 * onCreate sets a white, light-mode status bar, and the close button finishes the activity.
 */
package com.android.yunhu.health.user.module.login.view

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.ContainerActivity
import com.android.yunhu.health.user.module.login.R
import com.jaeger.library.StatusBarUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.login_activity.*

@Route(path = "/login/verifyphone")
class VerifyPhoneActivity(override var mContainerId: Int = R.layout.login_activity) : ContainerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(),R.color.color_FFFFFF))
    }

    override fun initView() {
        btnClose.setOnClickListener {
            finish()
        }
    }

    // An intent without extras still yields a fragment, built from an empty Bundle.
    override fun initFragmentFormIntent(intent: Intent): Fragment =//首次启动界面
            VerifyPhoneFragment.newInstance(bundle = intent.extras ?: Bundle())

}
