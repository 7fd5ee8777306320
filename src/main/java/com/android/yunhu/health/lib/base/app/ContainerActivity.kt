package com.android.yunhu.health.lib.base.app

import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.android.yunhu.health.lib.base.R

/**
 * An activity that shows one fragment in the R.id.content container of its layout mContainerId.
 * The fragment comes from initFragmentFormIntent; a subclass that gives none (or this class itself,
 * started by startContainerActivity) shows the fragment named by the FRAGMENT extra, with the
 * BUNDLE extra as its arguments. Back presses go to the shown BaseFragment.
 */
open class ContainerActivity : BaseActivity() {

    companion object {
        /** Extra: canonical class name of the fragment to show. */
        const val FRAGMENT = "fragment"
        /** Extra: arguments of that fragment. */
        const val BUNDLE = "bundle"
    }

    /**
     * Layout id of the activity; it must hold a container with the id content.
     */
    open var mContainerId: Int = R.layout.container_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mContainerId)
        // After a restart the fragment manager has already put the old fragment back.
        if (supportFragmentManager.findFragmentById(R.id.content) == null) {
            val fragment = initFragmentFormIntent(intent) ?: fragmentFromName(intent)
            if (fragment != null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.content, fragment)
                    .commit()
            }
        }
        initView()
    }

    /**
     * The fragment to show first; null falls back to the FRAGMENT extra.
     */
    open fun initFragmentFormIntent(intent: Intent): Fragment? {
        return null
    }

    open fun initView() {
    }

    private fun fragmentFromName(intent: Intent): Fragment? {
        val name = intent.getStringExtra(FRAGMENT) ?: return null
        val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
        fragment.arguments = intent.getBundleExtra(BUNDLE)
        return fragment
    }

    /**
     * The fragment on top of the container handles the back press (BaseFragment.onBackPress);
     * any other fragment, or none, leaves it to the activity.
     */
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.content)
        if (fragment is BaseFragment) {
            fragment.onBackPress()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The activity's own back handling, for a fragment that does not take the back press.
     */
    fun onBackPressedByActivity() {
        super.onBackPressed()
    }
}
