/*
 * Hosts the main screen as a container activity whose only fragment is MainFragment, whatever the
 * intent carries. On creation it tells the registered listener that the page exists. Both onCreate
 * and onNewIntent then check key-value storage for a stored push payload and pass it to
 * PushJumpPageUtil. A payload is therefore handled whether the activity is freshly created or
 * brought back with a new intent. Back presses are routed to the visible tab when that tab is an
 * H5Fragment.
 */
package com.android.yunhu.health.user.module.main.view

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.ContainerActivity
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.interface_.MainCreateInterface
import com.android.yunhu.health.module.core.utils.PushJumpPageUtil
import com.android.yunhu.health.user.module.h5.view.H5Fragment
import com.android.yunhu.health.user.module.main.R
import com.android.yunhu.health.user.module.main.view.fragment.MainFragment
import com.solvavex.android.arch.lib.base.utils.KVUtil

/**
 * 主页面：承载 MainFragment 的四个 tab
 */
@Route(path = "/main/main")
class MainActivity(private var containerId: Int = R.layout.main_activity) : ContainerActivity() {

    private var mainCreateListener: MainCreateInterface? = null

    /**
     * Backed by the constructor parameter, so assigning mContainerId changes containerId and the
     * other way round.
     */
    override var mContainerId: Int
        get() = containerId
        set(value) {
            containerId = value
        }

    /**
     * HealthUserApp sets the listener from onActivityCreated, which runs inside super.onCreate, so
     * it is in place when onCreate reports the main page as created.
     */
    fun setListener(listener: MainCreateInterface) {
        mainCreateListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null-safe call: if nothing has set a listener, the creation goes unreported.
        mainCreateListener?.mainCreate()
        handlePushMessage()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlePushMessage()
    }

    override fun initFragmentFormIntent(intent: Intent): Fragment? {
        return MainFragment.newInstance()
    }

    /**
     * On the mall tab the back press goes to its page (back in its history, or press again to exit);
     * on the other tabs the app goes back as any container does.
     */
    override fun onBackPressed() {
        // Finds the host fragment in R.id.content and takes the first visible child in its
        // fragment manager as the current tab. If either is missing, tab is null and the default
        // back handling runs.
        val tab = supportFragmentManager.findFragmentById(R.id.content)
            ?.childFragmentManager?.fragments?.firstOrNull { it.isVisible }
        if (tab is H5Fragment) tab.onBackPress() else super.onBackPressed()
    }

    /**
     * A notification clicked while the app was in the background is stored under "UMESSAGE" and the
     * app restarts at the splash page, which opens this page; the stored payload is handled here.
     */
    private fun handlePushMessage() {
        val message = KVUtil.getInstance().getString(SPConstant.UMESSAGE, "")
        if (!message.isNullOrEmpty()) {
            PushJumpPageUtil.handleNotificationMessage(message)
        }
    }
}
