/*
 * Wraps a subclass's page in a state layout that switches between loading, content, empty, error
 * and no-network views. onCreateView inflates the base layout once, calls initStatusLayout, where
 * the subclass must set mStatusLayoutManager, and then initBaseView, which puts the manager's root
 * layout into the frame. showContent goes through LayoutHandler, which switches to content one
 * second later. The hidden flag is saved with the instance state and applied again through a
 * fragment transaction in onCreate.
 */
package com.android.yunhu.health.lib.base.app.mvvm.view

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.android.yunhu.health.lib.base.R
import com.android.yunhu.health.lib.base.app.BaseFragment
import com.prinono.general_statelayout.StateLayoutManager

import java.lang.ref.WeakReference

/**
 *
 * @Description:baseFragment基类
 */
abstract class BaseStateFragment: BaseFragment() {
    protected var mStatusLayoutManager: StateLayoutManager? =
        null
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates the
     * fragment.
     */
    val handler: LayoutHandler = LayoutHandler(this)

    companion object {
        //消息标志
        const val MESSAGE_SHOW_LAYOUT = 0x2001

        class LayoutHandler(fragment: BaseStateFragment) : Handler() {
            /**
             * Held weakly so a delayed message still queued does not keep the fragment alive; if
             * the fragment has been collected, the message does nothing.
             */
            private var weakReference: WeakReference<BaseStateFragment> =
                WeakReference(fragment)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == MESSAGE_SHOW_LAYOUT) {
                    val fragment: BaseStateFragment? = weakReference.get()
                    if (fragment != null && fragment.mStatusLayoutManager != null) {
                        fragment.mStatusLayoutManager!!.showContent()
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a recreated fragment has a bundle, so its earlier hidden or shown state is applied
        // again.
        if (null != savedInstanceState) {
            val isHidden = savedInstanceState.getBoolean("STATE_SAVE_IS_HIDDEN")
            val manager = fragmentManager
            if (null != manager) {
                val transaction = manager.beginTransaction()
                if (isHidden) {
                    transaction.hide(this)
                } else {
                    transaction.show(this)
                }
                transaction.commit()
            }
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onCreate.
        outState.putBoolean("STATE_SAVE_IS_HIDDEN", isHidden)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root view is cached, so initStatusLayout and initBaseView run only once per
        // instance, even if the view is requested again.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.layout_state_base, container,false)
            // A clickable root takes in touches, so they do not fall through to views beneath it.
            mRootView!!.isClickable = true
            initStatusLayout()
            initBaseView(mRootView!!)
        }
        return mRootView
    }

    /**
     * 把状态布局添加到fl_state_view中
     */
    open fun initBaseView(mRootView: View) {
        val baseLayout = mRootView.findViewById<FrameLayout>(R.id.fl_state_view)
        // The manager must already be set by initStatusLayout, or this throws.
        baseLayout.addView(mStatusLayoutManager!!.rootLayout)
    }
    /**
     * 展示内容页面
     * 最小展示loading View时间
     */
    protected fun showContent() {
        // Each call queues its own message, and content appears 1000 ms after the call, which
        // keeps a loading view visible for at least that long.
        handler.sendEmptyMessageDelayed(
            MESSAGE_SHOW_LAYOUT,
            1000
        )
    }

    protected fun showContentAtOnce() {
        if (null != mStatusLayoutManager) {
            mStatusLayoutManager!!.showContent()
        }
    }

     /**
     * 展示空页面
     */
    protected fun showEmptyData() {
        if (null != mStatusLayoutManager) {
            mStatusLayoutManager!!.showEmptyData()
        }
    }


    /**
     * 展示错误页面
     */
    fun showError() {
        mStatusLayoutManager?.showError()
    }

    /**
     * 展示无网络页面
     */
    protected fun showNetWorkError() {
        if (null != mStatusLayoutManager) {
            mStatusLayoutManager!!.showNetWorkError()
        }
    }

    /**
     * 展示loading页面
     */
    protected fun showLoading() {
        if (null != mStatusLayoutManager) {
            mStatusLayoutManager!!.showLoading()
        }
    }

    /**
     * 初始化加载的布局
     */
    protected abstract fun initStatusLayout()

}
