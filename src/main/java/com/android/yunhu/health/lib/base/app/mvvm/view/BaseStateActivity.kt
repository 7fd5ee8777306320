/*
 * Base activity that hosts a state layout (loading, empty, error, network error, content) inside a
 * fixed container and finishes itself when the shared TOKEN_INVALID event fires. Subclasses must
 * set mStatusLayoutManager in initStatusLayout, which onCreate calls after setContentView and
 * before initBaseView inserts the manager's root layout into fl_state_view. A handler that holds
 * the activity weakly delays the switch to content, and onDestroy clears its queue.
 */
package com.android.yunhu.health.lib.base.app.mvvm.view

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.widget.FrameLayout

import androidx.lifecycle.Observer

import com.android.yunhu.health.lib.base.R
import com.android.yunhu.health.lib.base.app.BaseActivity
import com.android.yunhu.health.lib.base.app.mvvm.livedata.SingleLiveEvent
import com.prinono.general_statelayout.StateLayoutManager

import java.lang.ref.WeakReference

/**
 * Message code that LayoutHandler turns into showing the content view.
 */
const val SHOW_CONTENT = 0x2001
const val STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN"

abstract class BaseStateActivity: BaseActivity(){



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_state_base)
        // initStatusLayout must assign mStatusLayoutManager here, because initBaseView
        // force-unwraps it next.
        initStatusLayout()
        initBaseView()
    }

    override fun onResume() {
        super.onResume()
        // A single shared event; every state activity observes it (once: this resume's observer
        // replaces the last one) and finishes when it fires.
        TOKEN_INVALID.removeObservers(this)
        TOKEN_INVALID.observe(this, Observer<Void> {
            finish()
        })
    }

    private fun initBaseView() {
        findViewById<FrameLayout>(R.id.fl_state_view).addView(mStatusLayoutManager!!.rootLayout)
    }

    override fun onDestroy() {
        // A null token removes every pending message, so a delayed SHOW_CONTENT never runs after
        // destruction.
        getHandler().removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    companion object {
        /**
         * Living in the companion, one event instance is shared by all state activities.
         */
        val TOKEN_INVALID = SingleLiveEvent<Void>()
        class LayoutHandler(activity: BaseStateActivity) : Handler() {

            // The weak reference lets a pending delayed message outlive the activity without
            // keeping it in memory.
            private val weakReference = WeakReference(activity)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    SHOW_CONTENT -> {
                        val activity = weakReference.get()
                        if (activity != null && activity.mStatusLayoutManager != null) {
                            activity.mStatusLayoutManager!!.showContent()
                        }
                    }
                }
            }
        }

    }
    private val handler = LayoutHandler(this@BaseStateActivity)

    protected abstract fun initStatusLayout()
    fun getHandler(): LayoutHandler {
        return handler
    }

    protected var mStatusLayoutManager: StateLayoutManager? = null
    protected fun showContent() {
        // Content appears after 1000 ms; each call queues another message.
        getHandler().sendEmptyMessageDelayed(SHOW_CONTENT,1000)
    }
    /**
     * Switches to content immediately, skipping the handler delay.
     */
    protected fun showContentAtOnce(){
        mStatusLayoutManager?.showContent()
    }
    protected fun showEmptyData() {
        mStatusLayoutManager?.showEmptyData()
    }

    fun showError() {
        mStatusLayoutManager?.showError()
    }

    protected fun showNetWorkError() {
        mStatusLayoutManager?.showNetWorkError()
    }

    protected fun showLoading(){
        mStatusLayoutManager?.showLoading()
    }
}
