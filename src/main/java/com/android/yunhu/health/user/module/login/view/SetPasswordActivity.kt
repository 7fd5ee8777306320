/*
 * Hosts the set-password screen, reached through the "/login/forgetpassword" route. It reads setup
 * values from a Bundle nested under "bundle" in the intent extras and passes them to
 * SetPasswordFragment.newInstance. If the extras or that Bundle are missing, every value falls
 * back to its default.
 */
package com.android.yunhu.health.user.module.login.view

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.ContainerActivity
import com.android.yunhu.health.user.module.login.R
import com.jaeger.library.StatusBarUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import kotlinx.android.synthetic.main.login_activity.*

@Route(path = "/login/forgetpassword")
class SetPasswordActivity(override var mContainerId: Int = R.layout.login_activity) :
    ContainerActivity() {
    // Gives the status bar light mode and a white background so its icons stay readable on the
    // white page.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))
    }
    // The close button finishes the whole activity, not just the hosted fragment.
    override fun initView() {
        btnClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    // Example: extras holding a Bundle with only "mobile" give that mobile, an empty code,
    // need_logout false and the NEW_ACCOUNT flag.
    override fun initFragmentFormIntent(intent: Intent): Fragment {
        val bundle = intent.extras?.getBundle("bundle")
        val with_out_password_account =
            bundle?.getBoolean(
                SetPasswordFragment.WITH_OUT_PASSWORD_ACCOUNT,
                SetPasswordFragment.NEW_ACCOUNT
            )
        val mobile = bundle?.getString("mobile", "")
        val code = bundle?.getString("code", "")
        // Each ?: fallback matches the default used when reading, so a missing Bundle and a
        // missing key produce the same fragment.
        val need_logout = bundle?.getBoolean("need_logout", false)
        return SetPasswordFragment.newInstance(
            with_out_password_account ?: SetPasswordFragment.NEW_ACCOUNT,
            mobile ?: "",
            code ?: "",
            need_logout ?: false
        )
    }

}
