/*
 * Shows one status view (loading, success, failed or empty) over an activity's content or over a
 * single wrapped view. An Adapter is bound through from or initDefault, and wrap builds a Holder
 * around a container, capturing the adapter at that moment. Each show call asks the adapter for
 * that status's view, swaps it in for the previous one and caches it per status code.
 */
package com.prinono.general_statelayout

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class StateViewLayout {
    private var mAdapter: Adapter? = null

    fun debug(debug: Boolean) {
        DEBUG = debug
    }

    fun from(adapter: Adapter): StateViewLayout {
        val wrapper = StateViewLayout()
        wrapper.mAdapter = adapter
        return wrapper
    }

    /**
     * Lazily creates the shared instance, checking again inside the class lock so only the first
     * caller constructs it.
     */
    fun getDefault(): StateViewLayout? {
        if (mDefault == null) {
            synchronized(StateViewLayout::class.java) {
                if (mDefault == null) {
                    mDefault = StateViewLayout()
                }
            }
        }
        return mDefault
    }

    /**
     * Holders already made from the shared instance keep the adapter they captured.
     */
    fun initDefault(adapter: Adapter) {
        getDefault()!!.mAdapter = adapter
    }

    /**
     * The android.R.id.content container holds the layout set by setContentView, so status views
     * join it as later children and are drawn over it.
     */
    fun wrap(activity: Activity): Holder {
        val contentView = activity
            .findViewById<ViewGroup>(android.R.id.content)
        return Holder(mAdapter, activity, contentView)
    }

    /**
     * Puts a new FrameLayout into the view's slot with the same layout params and index, then
     * places the view inside it, filling the frame.
     */
    fun wrap(view: View): Holder {
        val frameLayout = FrameLayout(view.context)
        if (view.layoutParams != null) {
            frameLayout.layoutParams = view.layoutParams
        }
        if (view.parent != null) {
            val parent = view.parent as ViewGroup
            val index: Int = parent.indexOfChild(view)
            // The view must leave its parent before the frame takes its slot and before the frame
            // can adopt it.
            parent.removeView(view)
            parent.addView(frameLayout, index)
        }
        val layoutParams: ViewGroup.LayoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        frameLayout.addView(view, layoutParams)
        return Holder(mAdapter, view.context, frameLayout)
    }


    interface Adapter {
        /**
         * convertView is the view cached for this status, or else the current status view;
         * returning null leaves the screen unchanged.
         */
        fun getView(holder: Holder?, convertView: View?, status: Int): View?
    }

    class Holder(
        private val mAdapter: Adapter?,
        val context: Context?,
        val wrapper: ViewGroup?
    ) {
        var retryTask: Runnable? = null
            private set
        private var mData: Any? = null
        /**
         * Zero matches none of the status codes, so the first call with a code from 1 to 4 is not
         * skipped as a repeat.
         */
        private var curState = 0
        private var mCurStatusView: View? = null
        private val mStatusViews = SparseArray<View>(4)


        fun withRetry(task: Runnable): Holder {
            retryTask = task
            return this
        }

        fun withData(data: Any): Holder {
            mData = data
            return this
        }

        // status codes: 1 loading, 2 success, 3 failed, 4 empty
        fun showLoading() {
            showLoadingStatus(1)
        }

        fun showLoadSuccess() {
            showLoadingStatus(2)
        }

        fun showLoadFailed() {
            showLoadingStatus(3)
        }

        fun showEmpty() {
            showLoadingStatus(4)
        }

        /**
         * For example, showLoading then showLoadFailed finds nothing cached for 3 and offers the
         * loading view as convertView; if the adapter returns a new view, the loading view is
         * removed and the new one is added.
         */
        fun showLoadingStatus(status: Int) {
            if (curState == status || !validate()) {
                return
            }
            // Set before the adapter runs, so a null view or an exception still counts this status
            // as current, and a repeat call returns early.
            curState = status
            var convertView: View? = mStatusViews[status]
            if (convertView == null) {
                convertView = mCurStatusView
            }
            try {
                val adapter = mAdapter!!
                val contentView = adapter.getView(this, convertView, status)
                if (contentView == null) {
                    printLog(adapter.javaClass.name + ".getView returns null")
                    return
                }
                if (contentView != mCurStatusView
                    || wrapper!!.indexOfChild(contentView) < 0
                ) {
                    if (mCurStatusView != null) {
                        wrapper!!.removeView(mCurStatusView)
                    }
                    // keep the status view above the wrapped content
                    if (Build.VERSION.SDK_INT >= 21) {
                        contentView.elevation = Float.MAX_VALUE
                    }
                    wrapper!!.addView(contentView)
                    val params = contentView.layoutParams
                    if (params != null) {
                        params.width = ViewGroup.LayoutParams.MATCH_PARENT
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                } else {
                    if (wrapper.indexOfChild(contentView) != wrapper.childCount - 1) {
                        contentView.bringToFront()
                    }
                }
                mCurStatusView = contentView
                mStatusViews.put(status, contentView)
            } catch (e: Exception) {
                if (DEBUG) {
                    e.printStackTrace()
                }
            }
        }

        private fun validate(): Boolean {
            if (mAdapter == null) {
                printLog("StateViewLayout.Adapter is not specified.")
            }
            if (context == null) {
                printLog("Context is null.")
            }
            if (wrapper == null) {
                printLog("The mWrapper of loading status view is null.")
            }
            return mAdapter != null && context != null && wrapper != null
        }

        private fun printLog(msg: String) {
            if (DEBUG) {
                Log.e(
                    "StateViewLayout",
                    msg
                )
            }
        }

        /**
         * Because T is erased, the cast is unchecked, so a wrong type fails where the caller uses
         * the result, not in this catch.
         */
        fun <T> getData(): T? {
            return try {
                mData as T?
            } catch (e: Exception) {
                if (DEBUG) {
                    e.printStackTrace()
                }
                null
            }
        }
    }


    companion object {
        @Volatile
        private var mDefault: StateViewLayout? = null
        /**
         * One flag for all instances and holders; calling debug on any instance changes it.
         */
        private var DEBUG = false
    }
}
