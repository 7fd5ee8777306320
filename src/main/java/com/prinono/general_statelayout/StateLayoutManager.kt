/*
 * Shows one of five views (content, loading, error, empty, no network) inside a single
 * FrameLayout. Every view is a full-size child of that frame, and show() walks the children and
 * sets their visibility, so only one of them is ever VISIBLE. The loading, error, empty and
 * no-network views are built the first time they are asked for, added to the frame, and kept in
 * their fields for later calls. The Builder holds the layout ids, the click-target ids and the
 * listeners, and the constructor reads them once; changing a Builder after build() does not affect
 * a manager it already made.
 */
package com.prinono.general_statelayout

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.LayoutRes

import com.android.solvovan.health.lib.base.widget.statelayout.listener.OnBackListener
import com.prinono.general_statelayout.listener.OnNetworkListener
import com.prinono.general_statelayout.listener.OnRetryListener

/**
 * Switches a screen between its content and the loading, error, empty and no-network views, all
 * stacked in rootLayout (which the screen adds to its own layout). The content is inflated at
 * build time so its views can be found at once; the other views are made the first time they are
 * shown. A screen built with a loading view starts on it and calls showContent when its data is
 * in; one built without starts on the content.
 *
 * Views not given to the builder have plain defaults: a progress bar, a "load failed, tap to
 * retry" text (calls the retry listener), an "no data" text, a "network unavailable" text (calls
 * the network listener).
 */
class StateLayoutManager private constructor(builder: Builder) {

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }

    private val context: Context = builder.context
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Builder values are copied here, so a manager keeps the ids and listeners it was built with.
     */
    private val loadingLayoutId = builder.loadingLayoutId
    private val errorLayoutId = builder.errorLayoutId
    private val errorCloseId = builder.errorCloseId
    private val errorBackId = builder.errorBackId
    private val errorRetryViewId = builder.errorRetryViewId
    private val onRetryListener = builder.onRetryListener
    private val onBackListener = builder.onBackListener
    private val onNetworkListener = builder.onNetworkListener

    /**
     * All state views are children of this one frame, so they cover the same area and only their
     * visibility decides which one shows.
     */
    val rootLayout: FrameLayout = FrameLayout(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Inflated against rootLayout but with attachToRoot false, so it gets FrameLayout params from
     * the layout's attributes and is added in init. A content id of 0 leaves this null, and
     * showContent then hides every child and makes none visible.
     */
    private val contentView: View? =
        if (builder.contentLayoutId != 0) inflater.inflate(builder.contentLayoutId, rootLayout, false) else null
    /**
     * Each of these stays null until its show method first runs. After that the same view is
     * reused, so later calls only change visibility.
     */
    private var loadingView: View? = null
    private var errorView: View? = null
    private var emptyView: View? = null
    private var networkErrorView: View? = null

    init {
        // The content is added first, so it is child 0 and drawn under every state view added
        // later.
        contentView?.let { rootLayout.addView(it) }
        // The starting state is loading only when a custom loading layout was given. The default
        // progress view is never shown unless showLoading is called.
        if (loadingLayoutId != 0) {
            showLoading()
        } else {
            showContent()
        }
    }

    fun showContent() {
        show(contentView)
    }

    fun showLoading() {
        // The Elvis branch builds and adds the view on the first call only. For example, calling
        // showLoading twice adds one child to rootLayout.
        val view = loadingView ?: makeLoadingView().also { loadingView = add(it) }
        show(view)
    }

    fun showError() {
        val view = errorView ?: makeErrorView().also { errorView = add(it) }
        show(view)
    }

    fun showEmptyData() {
        // The empty view gets no click listener, so tapping it does nothing.
        val view = emptyView ?: makeTextView("暂无数据").also { emptyView = add(it) }
        show(view)
    }

    fun showNetWorkError() {
        val view = networkErrorView ?: makeTextView("网络不可用，点击设置网络").also {
            // The listener is read when the tap happens. With no network listener set, the tap
            // does nothing.
            it.setOnClickListener { onNetworkListener?.onNetwork() }
            networkErrorView = add(it)
        }
        show(view)
    }

    /**
     * The content is kept laid out (invisible) under another state; the other state views are gone.
     */
    private fun show(target: View?) {
        // Example: with children [content, loading, error], showError makes content INVISIBLE,
        // loading GONE and error VISIBLE. showContent then makes content VISIBLE and both others
        // GONE.
        for (i in 0 until rootLayout.childCount) {
            val child = rootLayout.getChildAt(i)
            child.visibility = when {
                child === target -> View.VISIBLE
                child === contentView -> View.INVISIBLE
                else -> View.GONE
            }
        }
    }

    /**
     * Returns its argument so a caller can add the view and store it in one expression. Every
     * state view fills the frame.
     */
    private fun add(view: View): View {
        rootLayout.addView(
            view, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return view
    }

    private fun makeLoadingView(): View {
        // A custom loading layout is inflated against rootLayout so its root keeps its layout
        // attributes.
        if (loadingLayoutId != 0) {
            return inflater.inflate(loadingLayoutId, rootLayout, false)
        }
        // The default view is a wrapper that fills the frame through add's params. Inside it the
        // ProgressBar keeps its own size and sits centred.
        return FrameLayout(context).apply {
            addView(
                ProgressBar(context),
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
        }
    }

    private fun makeErrorView(): View {
        if (errorLayoutId == 0) {
            // With no custom layout, the whole text view is the retry target.
            return makeTextView("加载失败，点击重试").apply {
                setOnClickListener { onRetryListener?.onRetry() }
            }
        }
        val view = inflater.inflate(errorLayoutId, rootLayout, false)
        // bindClick skips an id of 0 and also an id the layout lacks, because findViewById then
        // returns null.
        bindClick(view, errorRetryViewId) { onRetryListener?.onRetry() }
        bindClick(view, errorBackId) { onBackListener?.onBack() }
        // Back and close both go to the one OnBackListener, through different methods.
        bindClick(view, errorCloseId) { onBackListener?.onClose() }
        return view
    }

    private fun bindClick(parent: View, id: Int, action: () -> Unit) {
        if (id != 0) {
            parent.findViewById<View>(id)?.setOnClickListener { action() }
        }
    }

    /**
     * This is the look shared by the default error, empty and no-network views. add() makes the
     * view fill the frame, and the gravity centres the text inside it. A textSize set as a float
     * is in sp.
     */
    private fun makeTextView(text: String): TextView {
        return TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 14f
            setTextColor(Color.parseColor("#999999"))
            setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * Every id starts at 0, which means "not given". Each setter returns the Builder so calls can
     * be chained.
     */
    class Builder(val context: Context) {
        internal var contentLayoutId = 0
        internal var loadingLayoutId = 0
        internal var errorLayoutId = 0
        internal var errorCloseId = 0
        internal var errorBackId = 0
        internal var errorRetryViewId = 0
        internal var onRetryListener: OnRetryListener? = null
        internal var onBackListener: OnBackListener? = null
        internal var onNetworkListener: OnNetworkListener? = null

        /**
         * Passing 0 clears a layout set earlier.
         */
        fun contentView(@LayoutRes layoutId: Int) = apply { contentLayoutId = layoutId }

        fun loadingView(@LayoutRes layoutId: Int) = apply { loadingLayoutId = layoutId }

        fun errorView(@LayoutRes layoutId: Int) = apply { errorLayoutId = layoutId }

        /** Id, in the error view, of the view that closes the screen (OnBackListener.onClose). */
        fun errorCloseId(id: Int) = apply { errorCloseId = id }

        /** Id, in the error view, of the view that goes back (OnBackListener.onBack). */
        fun errorBackId(id: Int) = apply { errorBackId = id }

        /** Id, in the error view, of the view that retries (OnRetryListener.onRetry). */
        fun errorRetryViewId(id: Int) = apply { errorRetryViewId = id }

        /**
         * Only non-null listeners can be set. A listener left unset makes its click a no-op.
         */
        fun onRetryListener(listener: OnRetryListener) = apply { onRetryListener = listener }

        fun onBackListener(listener: OnBackListener) = apply { onBackListener = listener }

        fun onNetworkListener(listener: OnNetworkListener) = apply { onNetworkListener = listener }

        /**
         * Each build() makes a new manager, with its own rootLayout and a fresh inflation of the
         * content.
         */
        fun build(): StateLayoutManager = StateLayoutManager(this)
    }
}
