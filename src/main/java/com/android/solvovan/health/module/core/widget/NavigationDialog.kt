/*
 * Shows a full-width navigation dialog pinned to the top of the host activity, with a close button
 * and tabs that route to the message, home, mine, shopping cart and report pages. The badge and
 * report flags can be set before or after the dialog is created. Each setter stores its flag and
 * updates the view if onCreate has already found it, and onCreate applies whatever was stored. A
 * click on any tab routes and then dismisses the dialog; the message and report tabs send
 * logged-out users to the login route instead. When the layout holds a BlurView, the host
 * activity's content is blurred behind the tabs.
 */
package com.android.solvovan.health.module.core.widget

import android.app.Activity
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout

import com.android.solvovan.health.module.core.R
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.eightbitlab.supportrenderscriptblur.SupportRenderScriptBlur

import eightbitlab.com.blurview.BlurView

class NavigationDialog(
        context: Activity,
        from: Int
) : Dialog(context, R.style.NavigationDialog) {

    private var mContext: Activity? = null
    private var mBadgeView: View? = null
    /**
     * Only compared against FROM_H5; any other value makes the home and mine tabs use the native
     * route.
     */
    private var mFrom = -1
    /**
     * badge and showReport hold the requested state until the views exist. Both start false, so by
     * default the badge is hidden and the report tab is gone.
     */
    private var badge: Boolean = false
    private var showReport: Boolean = false
    private var tab_report: LinearLayout? = null
    /**
     * Appended to the report URL as it is, so a null id becomes the text null in the query.
     */
    private var userId: String? = null
    private var doctorId: String? = null


    init {
        mContext = context
        mFrom = from
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 24 and above get their own layout. Both layouts must define every id looked up
        // below.
        var tabView: View = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            View.inflate(mContext, R.layout.dialog_navigation_tab_v24, null)
        } else {
            View.inflate(mContext, R.layout.dialog_navigation_tab, null)
        }
        tabView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        tabView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }

        mBadgeView = tabView.findViewById(R.id.view_message_badge)
        mBadgeView?.visibility = if (badge) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        tab_report = tabView.findViewById(R.id.tab_report)
        tab_report?.visibility = if (showReport) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Example: ids u1 and d1 give REPORT?informerId=u1&accusedId=d1. Logged-out users go to
        // the login route instead, and the dialog closes either way.
        tab_report?.setOnClickListener {
            if (AppServiceManager.getInstance().getUserService().isLogin()){
                RouterUtil.navigation(H5UrlConstant.REPORT + "?informerId=" + userId + "&accusedId=" + doctorId)
            }else{
                RouterUtil.navigation("/login/main")
            }
            dismiss()
        }

        tabView.findViewById<View>(R.id.tab_message).setOnClickListener {
            if (AppServiceManager.getInstance().getUserService().isLogin()){
                RouterUtil.navigation("/profile/message")
            }else{
                RouterUtil.navigation("/login/main")
            }
            dismiss()
        }
        tabView.findViewById<View>(R.id.tab_home).setOnClickListener {
            // From an H5 page the home tab opens the H5 index. Otherwise it opens the native main
            // route and clears the REDIRECT_TAB_INDEX value.
            if (mFrom == FROM_H5) RouterUtil.navigation(H5UrlConstant.INDEX) else {
                RouterUtil.navigation("/main/main")
                SPConstant.LiveData.REDIRECT_TAB_INDEX.value = null
            }
            dismiss()
        }
        tabView.findViewById<View>(R.id.tab_mine).setOnClickListener {
            if (mFrom == FROM_H5) RouterUtil.navigation(H5UrlConstant.MY) else {
                RouterUtil.navigation("/main/main")
                SPConstant.LiveData.REDIRECT_TAB_MINE.value = null
            }
            dismiss()
        }
        tabView.findViewById<View>(R.id.tab_shopping_cart).setOnClickListener {
            RouterUtil.navigation(H5UrlConstant.SHOP_CAR)
            dismiss()
        }

        // The blur needs the activity's decor view. If the layout has no BlurView, the tabs are
        // shown without blur.
        var decorView: View? = null
        if (mContext is Activity) decorView = (mContext as Activity).window.decorView
        if (null != decorView) {
            val rootView = decorView.findViewById<ViewGroup>(android.R.id.content)
            val windowBackground: Drawable? = decorView.background
            val blurView: BlurView? = tabView.findViewById(R.id.blurring_view)
            if (blurView != null) {
                // The blur samples the activity's content root, fills cleared areas with the
                // window background and uses radius 25. The fixed transformation matrix tells
                // BlurView that its position relative to that content does not change.
                blurView.setupWith(rootView)
                        .setFrameClearDrawable(windowBackground)
                        .setBlurAlgorithm(SupportRenderScriptBlur(mContext))
                        .setBlurRadius(25f)
                        .setHasFixedTransformationMatrix(true)
            }
        }

        setContentView(tabView)


        // Pins the dialog window to the top of the screen instead of the default centre.
        val dialogWindow: Window? = window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.TOP)
        }
    }

    /**
     * If this is called before the dialog is created, onCreate applies the stored flag. INVISIBLE
     * keeps the badge's space in the layout.
     */
    fun setBadge(b: Boolean) {
        badge = b
        mBadgeView?.visibility = if (badge) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * Unlike the badge's INVISIBLE, GONE also gives up the report tab's space in the layout.
     */
    fun setReportShow(isShow: Boolean) {
        showReport = isShow
        tab_report?.visibility = if (showReport) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Takes effect on the next click of the report tab, because the URL is built inside its click
     * listener.
     */
    fun setUserIDOrDoctorId(userId: String?, doctorId: String?){
        this.userId = userId
        this.doctorId = doctorId
    }

    /**
     * Values for the from constructor argument.
     */
    companion object {
        const val FROM_NATIVE = 0
        const val FROM_H5 = 1
    }
}
