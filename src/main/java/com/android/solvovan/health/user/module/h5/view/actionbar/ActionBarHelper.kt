/*
 * Drives the look of a web page's action bar from the page URL and from the page's scroll
 * position. handlerConfig matches the URL and calls setUpDefaultBar, which sets which buttons show
 * and resets the bar to a static white bar. It then optionally calls setupScrollChange to arm a
 * two-layer background fade. onScroll later reads mActionBarMode to fade the top background layer
 * in and, in SCROLL_CHANGE mode, to swap icons and status bar between white and gray styles.
 * isDarkNow records the style last applied, so setDarkMode only repaints on a real change.
 */
package com.android.solvovan.health.user.module.h5.view.actionbar

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.android.solvovan.health.lib.utils.DensityUtil
import com.android.solvovan.health.user.module.h5.R
import com.android.solvovan.health.user.module.h5.view.YHScrollWebView
import com.jaeger.library.StatusBarUtil
import com.solvavex.android.arch.lib.utils.ContextUtil

/**
 * Receives scroll callbacks as a YHScrollWebView.OnYHScrollChanged. actionBarPlaceholder is shown
 * for static bars and hidden by setupScrollChange when the page should draw underneath the bar.
 */
class ActionBarHelper(val activity: Activity, actionBarView: ViewGroup, val actionBarPlaceholder: View) : YHScrollWebView.OnYHScrollChanged {

    /**
     * True while the white ("dark") icon style is applied. setDarkMode compares against it so
     * repeated calls during scrolling do nothing until the requested style changes.
     */
    private var isDarkNow: Boolean = false

    // 该页面是否收藏
    private var mIsCollection: Boolean = false

    // 当前页面是否显示收藏按钮
    private var mShowCollection: Boolean = false

    // ActionBar 左边的布局 --> 包含 [返回按钮、标题左边按钮]
    private val statusBarBgLayout: View = actionBarView.findViewById(R.id.statusBarBgLayout)
    private val leftLayout: LinearLayout = actionBarView.findViewById(R.id.leftLayout)
    /**
     * 用于用户退出或者退出当前页面
     */
    private val imgBack: ImageView = actionBarView.findViewById(R.id.imgBack)
    private val imgClose: ImageView = actionBarView.findViewById(R.id.imgClose)

    // ActionBar 中间的布局 --> 包含 [自定义布局、标题、标题右边按钮]
    private val centerLayout: LinearLayout = actionBarView.findViewById(R.id.centerLayout)
    private val tvTitle: TextView = actionBarView.findViewById(R.id.tvTitle)
    private val imgSuperiorProducts: ImageView = actionBarView.findViewById(R.id.imgSuperiorProducts)
    private val imgScrollStartBg: ImageView = actionBarView.findViewById(R.id.imgScrollStartBg)
    private val imgScrollEndBg: ImageView = actionBarView.findViewById(R.id.imgScrollEndBg)

    // ActionBar 右边的布局 --> 包含 [收藏、分享、消息中心]
    private val rightLayout: LinearLayout = actionBarView.findViewById(R.id.rightLayout)
    private val imgCollection: ImageView = actionBarView.findViewById(R.id.imgCollection)
    private val imgCancelCollection: ImageView = actionBarView.findViewById(R.id.imgCancelCollection)
    private val imgTab: ImageView = actionBarView.findViewById(R.id.imgTab)
    private val btnTab: RelativeLayout = actionBarView.findViewById(R.id.btnTab)
    private val imgShare: ImageView = actionBarView.findViewById(R.id.imgShare)
    private val imgMessageCenter: ImageView = actionBarView.findViewById(R.id.imgMessageCenter)
    private val btnMessageCenter: RelativeLayout = actionBarView.findViewById(R.id.btnMessageCenter)
    private val imgSearch: ImageView = actionBarView.findViewById(R.id.imgSearch)
    private val tvSearch: TextView = actionBarView.findViewById(R.id.tvSearch)
    private val tvManagerCart: TextView = actionBarView.findViewById(R.id.tvManagerCart)
    private val tvOrderCenter: TextView = actionBarView.findViewById(R.id.tvOrderCenter)

    /**
     * 当前滚动模式
     */
    private var mActionBarMode = ActionBarMode.UNCHANGED

    /**
     * ActionBar高度
     */
    val actionBarHeight = DensityUtil.dp2px(80f)


    /**
     * 处理 WebView 中配置 ActionBar 的信息
     */
    fun handlerConfig(url: String?) {
        // A null or blank URL leaves the bar exactly as it was configured before.
        if (url.isNullOrBlank()) return

        // Branches are tested top to bottom and only the first match applies, so a broader
        // substring placed earlier would shadow a later, more specific page.
        when {
            url.contains("tabbar/index") || url.contains("tabbar/classify") || url.contains("tabbar/shopCar") || url.contains("tabbar/my") -> {
                // 首页、商城、商城购物车、我的
                setUpDefaultBar(showBack = false,
                        showTitle = false, isDark = false)
                // Both layers are transparent here, so the bar stays see-through at any scroll
                // offset. The placeholder is hidden so content sits under the bar.
                setupScrollChange(0x00000000, 0x00000000, true)
                // Must follow setupScrollChange, because that call sets SCROLL_CHANGE. Assigning
                // afterwards keeps the gray icons fixed while only the background fades.
                mActionBarMode = ActionBarMode.SCROLL_CHANGE_BG_ONLY
            }

            url.contains("mjkc-newMall/index.html#/goodDetail") || url.contains("mjkc-newMall/index.html#/goodList") -> {
                setUpDefaultBar(showBack = false,
                        showTitle = false, isDark = false)
                setupScrollChange(0x00000000, 0x00000000, true)
                mActionBarMode = ActionBarMode.SCROLL_CHANGE_BG_ONLY
            }

            /*
             * 用户中心
             */

            url.contains("/mjkc-clinic/index.html#/appointmentDetail") -> {
                setUpDefaultBar(isDark = true, showTab = true)
                // The start colour is fully transparent and the end colour is opaque white. The
                // Long literal 0xFFFFFFFF exceeds Int range in Kotlin, hence toInt().
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }
            // 购物车订单详情
            url.contains("mjkc-newMall/index.html#/orderDetail") -> {
                setUpDefaultBar(isDark = true, showTab = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }

            // 快递订单详情
            url.contains("/c-redesign-my/index.html#/OrderDetail") -> {
                setUpDefaultBar(isDark = true, showTab = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }


            // Static bar with search and tab buttons and no scroll behaviour, since
            // setupScrollChange is not called.
            url.contains("index.html#/MyOrders") || url.contains("mjkc-newMall/index.html#/order") ->
                setUpDefaultBar(showSearch = true, showTab = true)

            url.contains("mjkc-newMall/index.html#/storeIndex") ->
                setUpDefaultBar(showShare = true, showTab = true)

            // 充值中心
            url.contains("mjkc-newMall/index.html#/payMethod") ->
                setUpDefaultBar(showOrderCenter = true)


            // 我的问诊
            url.contains("index.html#/myClinic") || url.contains("index.html#/clinicDetail") -> {
                // Starts with white icons over a transparent bar. After scrolling past
                // actionBarHeight, onScroll switches to gray icons over the whitening background.
                setUpDefaultBar(isDark = true, showCollection = true, showShare = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }

            // 我的医生
            url.contains("index.html#/myDoctor") -> {
                setUpDefaultBar(isDark = true, showCollection = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }

            // 选择头像类型
            url.contains("recommend/select_sex") ->
                setUpDefaultBar(showBack = false, showClose = true)

            // 医生主页
            url.contains("index.html#/doctorDetail") -> {
                setUpDefaultBar(isDark = true, showCollection = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }

            // 健康科普
            url.contains("index.html#/healthScienceDetail") -> setUpDefaultBar(showShare = true)

            // 满减活动
            url.contains("doubleeleven-session/index.html") || url.contains("c-doubletwelve-session/index.html") -> {
                setUpDefaultBar(isDark = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }

            // 优选精品
            url.contains("index.html#/superiorProducts") -> {
                setUpDefaultBar(showTitle = false, showSuperiorProducts = true)
                // The background fades from transparent to the parsed gold colour rather than
                // white.
                setupScrollChange(0x00000000, Color.parseColor("#ECC893"), true)
                mActionBarMode = ActionBarMode.SCROLL_CHANGE_BG_ONLY
                // Set after setUpDefaultBar, whose setDarkMode call would otherwise overwrite
                // imgBack. In SCROLL_CHANGE_BG_ONLY mode onScroll never calls setDarkMode, so this
                // icon persists while scrolling.
                imgBack.setImageResource(R.drawable.icon_back_for_superior_products)
            }

            // 健康检测报告单
            url.contains("/common/drug_inspect_type") || url.contains("/common/drug_inspect_type") -> {
                setUpDefaultBar(isDark = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }


            // 我的收藏、消息
            url.contains("mjkc-marketing-messages/index.html#/index") || url.contains("c-redesign-my/index.html#/Collection") ->
                setUpDefaultBar(showTab = true)
            //  会员中心
            url.contains("index.html#/vipCenter") -> {
                // Gray icons stay fixed because the mode is overridden to SCROLL_CHANGE_BG_ONLY
                // below.
                setUpDefaultBar(isDark = false)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
                mActionBarMode = ActionBarMode.SCROLL_CHANGE_BG_ONLY
            }
            // 快递订单诊断单
            url.contains("/c-redesign-my/index.html#/Diagnosisdetails") -> {
                setUpDefaultBar(isDark = true)
                setupScrollChange(0x00000000, 0xFFFFFFFF.toInt(), true)
            }
            else -> {
                // 默认配置
                setUpDefaultBar()
            }
        }
    }


    /**
     * 设置标题
     */
    fun setTitle(title: String) {
        tvTitle.text = title
    }

    /**
     * 设置收藏的状态
     */
    fun setCollectionStatus(isCollection : Boolean){
        // The flag is stored even when the buttons are hidden, so a later setUpDefaultBar with
        // showCollection reapplies it.
        mIsCollection = isCollection
        if (!mShowCollection) return

        // Exactly one of the two collection icons is visible: imgCancelCollection when collected,
        // imgCollection otherwise.
        if(isCollection) {
            imgCancelCollection.visibility = View.VISIBLE
            imgCollection.visibility = View.GONE
        }
        else {
            imgCancelCollection.visibility = View.GONE
            imgCollection.visibility = View.VISIBLE
        }
    }

    /**
     * 传入必要的按钮信息来配置 ActionBar
     */
    private fun setUpDefaultBar(isDark: Boolean = false, showBack: Boolean = true, showClose: Boolean = false,
                                showCollection: Boolean = false, showSearch: Boolean = false,
                                showTab: Boolean = false, showShare: Boolean = false, showMessage: Boolean = false,
                                showCenterLayout: Boolean = false, showTitle: Boolean = true, showManagerCart: Boolean = false,
                                showOrderCenter: Boolean = false, showSuperiorProducts: Boolean = false) {
        // 设置值
        isDarkNow = !isDark
        // The previous line sets isDarkNow to the opposite of the request. That forces setDarkMode
        // past its no-change guard, so icons and status bar are always repainted. Example:
        // isDark=false makes isDarkNow true, so the gray branch runs.
        setDarkMode(isDark)

        imgBack.visibility = if (showBack) View.VISIBLE else View.GONE
        imgClose.visibility = if (showClose) View.VISIBLE else View.GONE
        btnTab.visibility = if (showTab) View.VISIBLE else View.GONE
        imgShare.visibility = if (showShare) View.VISIBLE else View.GONE
        btnMessageCenter.visibility = if (showMessage) View.VISIBLE else View.GONE
        imgSearch.visibility = if (showSearch) View.VISIBLE else View.GONE
        tvManagerCart.visibility = if (showManagerCart) View.VISIBLE else View.GONE
        tvOrderCenter.visibility = if (showOrderCenter) View.VISIBLE else View.GONE
        // INVISIBLE rather than GONE keeps the centre area's space in the layout when hidden.
        centerLayout.visibility = if (showCenterLayout) View.VISIBLE else View.INVISIBLE
        tvTitle.visibility = if(showTitle) View.VISIBLE else View.GONE
        imgSuperiorProducts.visibility = if(showSuperiorProducts) View.VISIBLE else View.GONE


        // Recorded before setCollectionStatus, which returns early unless this flag is true.
        mShowCollection = showCollection
        if(showCollection){
            setCollectionStatus(mIsCollection)
        }
        else {
            // 不显示收藏按钮
            imgCollection.visibility = View.GONE
            imgCancelCollection.visibility = View.GONE
        }

        // Resets both background layers to white and makes the end layer fully transparent, so a
        // page without setupScrollChange shows a plain white bar. This also clears colours left by
        // a previous page.
        imgScrollStartBg.setBackgroundColor(0xFFFFFFFF.toInt())
        imgScrollEndBg.setBackgroundColor(0xFFFFFFFF.toInt())
        imgScrollEndBg.alpha = 0F
        actionBarPlaceholder.visibility = View.VISIBLE

        // Written last, so handlerConfig must call setupScrollChange, and any BG_ONLY assignment,
        // after this method or they would be undone.
        mActionBarMode = ActionBarMode.UNCHANGED
    }

    /**
     * 修改 ActionBar 样式
     */
    private fun setupScrollChange(backgroundScrollStartColor:Int, backgroundScrollEndColor:Int,
                                  isFullScreen : Boolean = false) {
        // Switches the mode to SCROLL_CHANGE; callers wanting background-only behaviour reassign
        // the mode after this call.
        mActionBarMode = ActionBarMode.SCROLL_CHANGE

        imgScrollStartBg.setBackgroundColor(backgroundScrollStartColor)
        imgScrollEndBg.setBackgroundColor(backgroundScrollEndColor)

        if(isFullScreen){
            // Only hides the placeholder. It is made visible again solely by the next
            // setUpDefaultBar.
            actionBarPlaceholder.visibility = View.GONE
        }
    }

    override fun onScroll(left: Int, top: Int, oldLeft: Int, oldTop: Int) {
        if (mActionBarMode == ActionBarMode.UNCHANGED) {
            return
        }

        // The end layer's opacity grows linearly with vertical offset and reaches 1 at twice the
        // bar height. Example: with actionBarHeight 240 px, top 120 gives 0.25 and top 480 gives
        // 1.
        imgScrollEndBg.alpha = top / (actionBarHeight * 2f)

        if (mActionBarMode == ActionBarMode.SCROLL_CHANGE_BG_ONLY) {
            return
        }

        // Crossing one bar height switches to gray icons. Scrolling back to actionBarHeight or
        // less restores white. The isDarkNow guard makes every other call a no-op.
        if (top > actionBarHeight) {
            setDarkMode(false)
        } else {
            setDarkMode(true)
        }

    }


    /**
     * 设置是否为暗色
     */
    fun setDarkMode(isDark: Boolean) {

        // 把所有元素变成白色
        if (isDark && !isDarkNow) {
            // In the dark style the status bar is set through StatusBarUtil.setDarkMode and then
            // given a transparent colour, before the icons are repainted white.
            StatusBarUtil.setDarkMode(activity)
            StatusBarUtil.setColorNoTranslucent(activity, Color.TRANSPARENT)
            toggleAllChildren(isDark)
            isDarkNow = isDark
        }

        // 把所有元素变成灰色
        if (!isDark && isDarkNow) {
            // Mirrors the dark branch: StatusBarUtil.setLightMode, a transparent status bar, then
            // gray icons.
            StatusBarUtil.setLightMode(activity)
            StatusBarUtil.setColorNoTranslucent(activity, Color.TRANSPARENT)
            toggleAllChildren(isDark)
            isDarkNow = isDark
        }
    }

    /**
     * 当状态栏改变的情况，修改所有按钮的样式
     */
    private fun toggleAllChildren(isDark: Boolean) {
        // Only the icons and title listed here are repainted; imgCancelCollection keeps whatever
        // image it already has.
        if (isDark) {
            // tvSearch's selected state is false in the white style and true in the gray style.
            // Its appearance then depends on its own state-based resources.
            tvSearch.isSelected = false

            tvTitle.setTextColor(Color.WHITE)
            imgBack.setImageResource(R.drawable.icon_left_arrow_white)
            imgCollection.setImageResource(R.drawable.icon_collection_white)
            imgTab.setImageResource(R.drawable.icon_tab_white)
            imgShare.setImageResource(R.drawable.icon_share_white)
            imgMessageCenter.setImageResource(R.drawable.icon_message_white)
        } else {

            tvSearch.isSelected = true

            // Reads the colour through ContextUtil's application context rather than the activity.
            tvTitle.setTextColor(ContextUtil.get().resources.getColor(R.color.color_333333))
            imgBack.setImageResource(R.drawable.icon_left_arrow_gray)
            imgCollection.setImageResource(R.drawable.icon_collection_gray)
            imgTab.setImageResource(R.drawable.icon_tab_gray)
            imgShare.setImageResource(R.drawable.icon_share_gray)
            imgMessageCenter.setImageResource(R.drawable.icon_message_gray)
        }
    }

    /**
     * action bar 改变模式
     */
     object ActionBarMode {

        /**
         * 静止，滚动时不变化
         */
        const val UNCHANGED = 1

        /**
         * 滚动时背景渐变，并切换按钮颜色
         */
        const val SCROLL_CHANGE = 2

        /**
         * 只有背景改变，按钮字体不变
         */
        const val SCROLL_CHANGE_BG_ONLY = 3
    }
}
