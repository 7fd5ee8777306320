/*
 * Hosts the login screen as a ContainerActivity that always shows LoginByMobileFragment inside the
 * login_activity layout. It sets a white status bar with dark icons and makes the close button
 * finish the activity. It also listens for environment switches from EnvSwitcher: each change
 * stores the chosen environment and, half a second later, relaunches the app in a fresh task and
 * kills the current process.
 */
package com.android.yunhu.health.user.module.login.view

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Process
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.ContainerActivity
import com.android.yunhu.health.module.core.env.EnvSwitcher
import com.android.yunhu.health.user.module.login.R
import com.jaeger.library.StatusBarUtil
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.ContextUtil

@Suppress("DEPRECATION")
@Route(path = "/login/main")
class LoginActivity(private var containerId: Int = R.layout.login_activity) : ContainerActivity() {
    /**
     * Backed by the constructor parameter, so the container layout defaults to login_activity
     * unless the base class assigns another id.
     */
    override var mContainerId: Int
        get() = containerId
        set(value) {
            containerId = value
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtil.setLightMode(this)
        StatusBarUtil.setColorNoTranslucent(this, ContextCompat.getColor(ContextUtil.get(), R.color.color_FFFFFF))
    }

    /**
     * The intent is not inspected, so every launch opens the mobile login fragment.
     */
    override fun initFragmentFormIntent(intent: Intent): Fragment? {
        return LoginByMobileFragment.newInstance()
    }

    class SwitchDialogClickListener(var activity: LoginActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            EnvSwitcher.showSwitchDialog(activity)
        }
    }

    override fun initView() {
        findViewById<LinearLayout>(R.id.btnClose).setOnClickListener {
            finish()
        }
        EnvSwitcher.mEnvChange.observe(this, Observer<Boolean> {
            KVUtil.instance.putInt("debug_env", EnvSwitcher.mEnv)
            Handler().postDelayed(Runnable {
                // 自己杀死，而非系统杀死
                val intent: Intent? = packageManager
                    .getLaunchIntentForPackage(packageName)
                intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                // Killing the process after starting the launch intent discards all in-memory
                // state, so the app comes back up as a new process.
                Process.killProcess(Process.myPid())
            }, 500)
        })
    }

}
