/*
 * Shows an in-app web page in a YHScrollWebView and connects it to the native screen around it.
 * initCommonParams adds device, location and login parameters to the start address, and initWeb
 * configures and loads the page. Calls from the page go to YHBridgeHandler. App-wide LiveData
 * values in SPConstant (payment, login, city code, messages) are passed back to the page through
 * that same handler. The fields mCurrentUrl, mCurCollection and mCurShareContent hold the state of
 * the current page, and the back, collection and share controls read them.
 */
package com.android.solvovan.health.user.module.h5.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmActivity
import com.android.solvovan.health.lib.base.widget.statelayout.listener.OnBackListener
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.solvovan.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.module.core.widget.webview.X5WebView
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.solvovan.health.user.module.h5.R
import com.android.solvovan.health.user.module.h5.bean.CollectionBean
import com.android.solvovan.health.user.module.h5.bean.PatientBean
import com.android.solvovan.health.user.module.h5.bean.params.CollectionParamBean
import com.android.solvovan.health.user.module.h5.bean.ShareContentBean
import com.android.yunhu.health.user.module.h5.bridge.YHBridgeHandler
import com.android.solvovan.health.user.module.h5.dialog.ShareSelectorDialog
import com.android.solvovan.health.user.module.h5.injection.component.DaggerH5Component
import com.android.solvovan.health.user.module.h5.injection.module.H5Module
import com.android.solvovan.health.user.module.h5.view.actionbar.ActionBarHelper
import com.android.solvovan.health.user.module.h5.viewmodel.H5ViewModel
import com.android.solvovan.health.user.module.h5.viewmodel.H5ViewModelFactory
import com.android.solvovan.health.user.module.h5.widget.patientdialog.SelectPatientDialog
import com.jaeger.library.StatusBarUtil
import com.prinono.general_statelayout.StateLayoutManager
import com.prinono.general_statelayout.listener.OnRetryListener
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.lang.ref.WeakReference

import javax.inject.Inject

@Route(path = "/web/main")
class H5Activity(override var mLayoutId: Int = R.layout.h5_activity) : BaseMvvmActivity<H5ViewModel>() {

    /**
     * getViewModel builds the view model with this factory, so initInject must have run before the
     * view model is requested.
     */
    @Inject
    lateinit var h5Factory: H5ViewModelFactory

    /**
     * Start address, rewritten in place by initCommonParams as query parameters are appended. The
     * imgSearch handler also replaces it with SEARCH_ORDER and runs initCommonParams again.
     */
    @JvmField
    var mUrl: String? = ""

    //App活动跳转 true:需要更新该接口状态 false:不更新
    var isActivityShare: Boolean = false

    //登录状态变更标识
    var loginStatusChanged = false

    /**
     * Created in initView. The load listener, the title callback and the scroll listener set at
     * the end of initActionBarEvent all use it, so it must exist before initWeb runs.
     */
    lateinit var mActionBarHelper: ActionBarHelper

    /**
     * Target of the collect and cancel-collect buttons. Both buttons refuse with a toast while
     * detailId is blank or type is null.
     */
    var mCurCollection: CollectionBean? = null

    /**
     * Content used by both share actions. While it is null, either action shows a toast instead of
     * sharing.
     */
    var mCurShareContent: ShareContentBean? = null

    /**
     * Created on the first share click and reused on later clicks. onDestroy drops it.
     */
    var shareSelectorDialog: ShareSelectorDialog? = null

    /**
     * Remembered by getPatientList so the patient-list observer can build the message-board route
     * once the list arrives.
     */
    var mCurDoctorUid: String? = null

    /**
     * Created on the first tab click. Until then, refreshRedPoint has no dialog badge to update.
     */
    var navigationDialog: NavigationDialog? = null

    /**
     * Assigned in initWeb. onResume, the LiveData observers and several click handlers call it, so
     * they depend on initWeb having run first.
     */
    private lateinit var bridgeHandler: YHBridgeHandler

    lateinit var webView: YHScrollWebView

    /**
     * Address of the last page that finished loading, excluding the blank page. doBack and the
     * imgSearch handler choose their action from substrings of it.
     */
    var mCurrentUrl: String? = ""

    /**
     * Loaded in place of a page that failed to load. onFinish ignores it, so mCurrentUrl keeps the
     * last real page, and doBack treats it as a marker that it must skip back over.
     */
    val blankPage = "about:blank"

    /**
     * Created during construction on the thread that builds the activity, and it keeps only a weak
     * reference to this activity.
     */
    var aliPayHandler = AliPayHandler(this)

    override fun initInject() {
        DaggerH5Component.builder()
            .h5Module(H5Module())
            .build()
            .injectActivity(this)
    }

    /**
     * The order matters. The action-bar helper and router injection come first, then URL assembly,
     * then web setup, which needs mUrl and the helper. Click wiring comes last and hands
     * mActionBarHelper to the web view.
     */
    override fun initView() {
        ///设置软键盘模式
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        webView = findViewById(R.id.webView)
        mActionBarHelper = ActionBarHelper(
            this@H5Activity,
            findViewById(R.id.webViewActionBar),
            findViewById(R.id.actionBarPlaceholder)
        )
        StatusBarUtil.setLightMode(this@H5Activity)
        StatusBarUtil.setColorNoTranslucent(
            this@H5Activity,
            ContextCompat.getColor(ContextUtil.get(), android.R.color.white)
        )
        // Runs before initCommonParams, which falls back to the intent's data URI only when mUrl
        // is still empty after this call.
        RouterUtil.inject(this)
        initCommonParams()
        initWeb()
        showContentAtOnce()
        initActionBarEvent()
    }

    /**
     * 初始化url拼接的通用参数
     */
    private fun initCommonParams() {
        if (TextUtils.isEmpty(mUrl)) {
            var invokeUrl = intent?.data?.host
            if ("h5" == invokeUrl) {
                val data = intent?.data?.toString()
                if (data != null) {
                    val startIndex = data.indexOf("link=")
                    invokeUrl = data.substring(startIndex + 5)
                }
            } else {
                invokeUrl = ""
            }
            // 外部链接只打开本应用 H5 站点的页面
            if (invokeUrl?.startsWith(H5UrlConstant.H5_HOST) != true) {
                return
            }
            mUrl = invokeUrl as String
        }
        mUrl= if (mUrl!!.contains("?")) {
            "$mUrl&"
        } else {
            "$mUrl?"
        }
        mUrl +=
            "device_type=1&version=${AppUtil.getVersionCode()}&version_name=${AppUtil.getVersionName()}&s_os=1&app_key=${NetParamConstant.AppKey}"

        // statusBarHeight is a fixed value chosen only by API level: nonzero from Marshmallow on,
        // 0 below.
        mUrl= if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            "$mUrl&statusBarHeight=30"
        } else {
            "$mUrl&statusBarHeight=0"
        }

        // Coordinates are added only as a pair; if either lat or lng is empty, both are omitted.
        if (!TextUtils.isEmpty(NetParamConstant.lat) && !TextUtils.isEmpty(NetParamConstant.lng)) {
            mUrl += "&lat=${NetParamConstant.lat}&lng=${NetParamConstant.lng}"
        }
        if (!TextUtils.isEmpty(NetParamConstant.cityCode)) {
            mUrl += "&city_code=${NetParamConstant.cityCode}"
        }
        if (!TextUtils.isEmpty(NetParamConstant.provinceCode)) {
            mUrl += "&province_code=${NetParamConstant.provinceCode}"
        }
        val userService = AppServiceManager.getInstance().getUserService()
        // Login credentials (salt, token, mobile) go into the query only while the user service
        // reports a login. Running this method again after a login change adds the current values.
        if (userService.isLogin()) {
            mUrl += "&salt=${userService.getUserInfo()?.salt}&token=${userService.getUserInfo()?.token}&mobile=${userService.getUserInfo()?.mobile}"
        }
        if (mUrl!!.contains("?&")) {
            mUrl = mUrl!!.replace("?&", "?")
        }
        // 只记录不含参数的地址，避免登录凭据写入日志
        MPLog.d("H5Activity url:${mUrl?.substringBefore("?")}")
    }


    /**
     * Configures the web view before loading. The bridge handler is installed before loadUrl so
     * that calls made by the first page have a receiver.
     */
    private fun initWeb() {
        webView.setSupportJsBridge()
        //是否需要获取地址权限
        webView.setSupportH5Location()
        //设置显示进度条
        webView.setSupportHorizontalProgressBar()
        //是否显示横向滚动轴
        webView.setHorizontalScrollBarEnabled(false)
        //是否显示竖向滚动轴(这个是针对非X5内核进行的设置)
        webView.setVerticalScrollBarEnabled(false)
        //是否显示横向滚动轴(这个是针对X5内核进行的设置)
        webView.getX5WebViewExtension()?.setHorizontalScrollBarEnabled(false)
        //是否显示竖向滚动轴(这个是针对X5内核进行的设置)
        webView.getX5WebViewExtension()?.setVerticalScrollBarEnabled(false)
        //支持相机和文件上传
        webView.setSupportChooseFile(this)

        // Appends the marker text directly after the existing user agent, with no separator, so
        // pages can detect this container.
        webView.settings.setUserAgent("${webView.settings.userAgentString}MeHealthWebView")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            //Android 5.x 使用软件渲染
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        // Only onFinish acts. It records the address and lets the action-bar helper configure
        // itself for that page.
        webView.setLoadListener(object :X5WebView.LoadListener{
            override fun onStart(url: String) {
            }
            override fun onProgress(progress: Int) {
            }

            override fun onFinish(url: String) {
                if (blankPage != url) {
                    mCurrentUrl = url
                    mActionBarHelper.handlerConfig(url)
                }
            }
        })

        webView.webViewClient = (object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (null != url) {
                    // A tel: link never loads in the web view. Returning true cancels navigation
                    // whatever the user chooses. Confirming the dialog then asks for CALL_PHONE,
                    // and only a granted permission starts ACTION_CALL with the same URI.
                    if (url.startsWith("tel:")) {
                        PromptBoxDialog.DialogBuilder.create(this@H5Activity)
                            .setContent("是否允许拨打电话咨询？")
                            .setSure(getString(R.string.base_ok))
                            .setCancel(getString(R.string.base_cancel))
                            .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                                override fun sure() {
                                    PermissionsUtil.getInstance()
                                        .checkPermissions(
                                            this@H5Activity,
                                            arrayOf(Manifest.permission.CALL_PHONE),
                                            object : PermissionsUtil.IPermissionsResult {
                                                override fun forbidPermissions() {
                                                    showToast("没有权限拨打电话，请授权后再试")
                                                }

                                                override fun passPermissions() {
                                                    startActivity(
                                                        Intent(
                                                            Intent.ACTION_CALL,
                                                            Uri.parse(url)
                                                        )
                                                    )
                                                }
                                            })

                                }

                                override fun cancel() {
                                }
                            })
                            .build().show()
                        return true
                    }
                }
                // Every other scheme, and a null URL, gets the default handling.
                return super.shouldOverrideUrlLoading(view, url)
            }

            // This variant knows which frame failed. Failures of images or scripts inside a page
            // are ignored, and only a failed main document swaps in the blank page and the error
            // view.
            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                if (request != null) {
                    if (request.isForMainFrame) {
                        // Loading the blank page first removes the broken content. It also leaves
                        // the back history as failed page, then blank, which doBack and the retry
                        // listener rely on.
                        webView.loadUrl(blankPage)
                        showError()
                    }
                }
            }

            // This older variant carries no frame information, so any error it reports is treated
            // as a page failure.
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                webView.loadUrl(blankPage)
                showError()
            }

            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
            }
        })
        webView.webChromeClient = (object : WebChromeClient() {
            // A title is shown only if it does not appear inside the current URL, so a title that
            // is just the address or part of it is skipped.
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                if (title != null) {
                    if (!view?.url?.contains(title)!!) {
                        mActionBarHelper.setTitle(title)
                    }
                }
            }


        })

        bridgeHandler = YHBridgeHandler(this@H5Activity)
        webView.setDefaultHandler(bridgeHandler)
        if (null == mUrl) {
            showError()
        } else {
            webView.loadUrl(mUrl)
            // Logs only the part before "?", which keeps the appended token and mobile out of the
            // log.
            MPLog.d(mUrl.toString().substringBefore("?"))
        }
    }

    override fun onResume() {
        super.onResume()
        // The share flag is reported to the page once and then cleared, so later resumes do not
        // report it again.
        if (isActivityShare) {
            bridgeHandler.activtyShareStatus(1)
            isActivityShare = false
        }
        //延时后再通知H5登录状态变更
        webView.postDelayed(Runnable {
            // loginStatusChanged is set by the login LiveData observer and cleared here, so each
            // change pushes the token to the page once, 500 ms after resuming.
            if (loginStatusChanged) {
                bridgeHandler.setTokenAfterLogin()
                loginStatusChanged = false
            }
        }, 500)
    }

    override fun getViewModel(): H5ViewModel {
        // Uses the injected factory so the view model is created with its dependencies and kept
        // across configuration changes.
        return ViewModelProviders.of(this, h5Factory).get(H5ViewModel::class.java)
    }

    override fun initStatusLayout() {
        // Builds the loading and error overlays around the content layout. The close, back and
        // retry ids refer to views in h5_layout_error.
        mStatusLayoutManager = StateLayoutManager.newBuilder(this)
            .contentView(mLayoutId)
            .loadingView(com.android.solvovan.health.module.core.R.layout.layout_loading)
            .errorView(R.layout.h5_layout_error)
            .errorCloseId(R.id.imgClose)
            .errorBackId(R.id.tvGoBack)
            .errorRetryViewId(R.id.tvReload)
            .onRetryListener(object : OnRetryListener {
                override fun onRetry() {
                    // After an error the history ends in the blank page, so going back one step
                    // returns to the failed page and loads it again. With no history, retry only
                    // hides the error view.
                    showContentAtOnce()
                    if (webView.canGoBack()) {
                        webView.goBack()
                    }
                }
            })
            .onBackListener(object : OnBackListener {
                override fun onBack() {
                    // Error-view back uses the same rules as the key and toolbar back buttons,
                    // including skipping over the blank page.
                    showContentAtOnce()
                    doBack()
                }

                override fun onClose() {
                    finish()
                }
            })
            .build()
    }

    override fun initViewObservable() {
        // Sets the badges from the current value right away; the observer below handles later
        // changes.
        refreshRedPoint()
        SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean?) {
                refreshRedPoint()
            }
        })
        //城市编码回调
        SPConstant.LiveData.H5_RETURN_CITYCODE.observe(this@H5Activity,
            Observer<String> {
                // Passes the chosen city code to the page through the bridge.
                bridgeHandler.returnCityCode(it)
                MPLog.d("call_js_citycode========$it")
            })
        //顶部导航回调
        SPConstant.LiveData.H5_RETURN_TOP_LINK.observe(this@H5Activity,
            Observer<String> {
                bridgeHandler.topLink(it)
                MPLog.d("call_js_toplink========$it")
            })
        observePatientList()
        //#region [收藏与取消收藏]
        //监听收藏状态
        mViewModel?.let {
            // Any result from the collect request shows the success toast, and the boolean sets
            // the collected state directly.
            it.liveCollection.observe(this, Observer<Boolean> {
                showToast("收藏成功")
                mActionBarHelper.setCollectionStatus(it)
            })
        }
        //监听取消收藏状态
        mViewModel?.let {
            // The result is inverted, so a true cancel result shows the page as not collected.
            it.liveCancelCollection.observe(this, Observer<Boolean> {
                showToast("取消收藏成功")
                mActionBarHelper.setCollectionStatus(!it)
            })
        }
        //#endregion

        //H5支付
        SPConstant.LiveData.WX_PAY_STATUS.observe(this@H5Activity, Observer<Int> {
            // Status 2 either closes the activity, when PAY_REASON is 1, or refreshes the shop
            // page. Either way PAY_REASON returns to -1. Status 3 tells the page the payment was
            // cancelled, and any other value is ignored.
            when (it) {
                2 -> {
                    if (SPConstant.LiveData.PAY_REASON == 1) {
                        finish()
                    } else {
                        // Rewriting the value means a later observer or re-subscription does not
                        // receive status 2 again. The callback this write triggers takes the else
                        // branch and does nothing.
                        SPConstant.LiveData.WX_PAY_STATUS.value = 4
                        bridgeHandler.shopRef("")
                    }
                    SPConstant.LiveData.PAY_REASON = -1
                }
                3 -> {
                    bridgeHandler.payCancel("")
                }
                else -> {
                }
            }
        })

        SPConstant.LiveData.H5_SHOP_REFRESH.observe(this@H5Activity, Observer<Void> {
            bridgeHandler.shopRef("")
        })

        //登录状态变更监听
        SPConstant.LiveData.H5_MESSAGE_LOGIN_STATUS_CHANGED.value = false
        SPConstant.LiveData.H5_MESSAGE_LOGIN_STATUS_CHANGED.observe(this@H5Activity, Observer<Boolean> {
            if (true == it) {
                loginStatusChanged = true
            }
        })
    }


    /**
     * 刷新消息红点
     */
    private fun refreshRedPoint() {
        // The layout must contain both red-point views, because the !! calls throw if either is
        // missing. The dialog badge is updated only if the dialog has been created.
        if (SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.value == true) {
            navigationDialog?.setBadge(true)
            findViewById<View>(R.id.msgRedPointView)!!.visibility = View.VISIBLE
            findViewById<View>(R.id.tabRedPointView)!!.visibility = View.VISIBLE
        } else {
            navigationDialog?.setBadge(false)
            findViewById<View>(R.id.msgRedPointView)!!.visibility = View.INVISIBLE
            findViewById<View>(R.id.tabRedPointView)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * 初始化ActionBar事件
     */
    private fun initActionBarEvent() {
        findViewById<ImageView>(R.id.imgBack).setOnClickListener() {
            doBack()
        }
        findViewById<ImageView>(R.id.imgClose).setOnClickListener() {
            finish()
        }
        findViewById<ImageView>(R.id.imgCollection).setOnClickListener() {
            // Both detailId and type are required. The third request argument is always passed as
            // an empty string.
            if (mCurCollection?.detailId.isNullOrBlank() || mCurCollection?.type == null) {
                showToast("获取不到当前界面医生信息")
                return@setOnClickListener
            }
            // Result arrives through liveCollection in initViewObservable.
            mViewModel?.doCollection(
                CollectionParamBean(
                    mCurCollection?.detailId
                        ?: throw NullPointerException("mCurCollection?.detailId"),
                    mCurCollection?.type
                        ?: throw NullPointerException("mCurCollection?.type"), ""
                )
            )
        }
        findViewById<ImageView>(R.id.imgCancelCollection).setOnClickListener() {
            if (mCurCollection?.detailId.isNullOrBlank() || mCurCollection?.type == null) {
                showToast("获取不到当前界面医生信息")
                return@setOnClickListener
            }
            // Result arrives through liveCancelCollection, whose value is inverted before it
            // reaches the action bar.
            mViewModel?.doCancelCollection(
                CollectionParamBean(
                    mCurCollection?.detailId
                        ?: throw NullPointerException("mCurCollection?.detailId"),
                    mCurCollection?.type
                        ?: throw NullPointerException("mCurCollection?.type"), ""
                )
            )
        }
        findViewById<ImageView>(R.id.imgShare).setOnClickListener() {
            if (null == shareSelectorDialog) {
                shareSelectorDialog = ShareSelectorDialog(this@H5Activity)
                shareSelectorDialog?.setShareListener(object : ShareSelectorDialog.ShareSelectorDialogListener {
                    override fun wechatShare() {
                        // Missing share fields are passed as empty strings rather than aborting
                        // the share.
                        mCurShareContent?.let {
                            WechatUtil.wechatShare(
                                webView,
                                it.shareUrl ?: "",
                                it.title ?: "",
                                it.content ?: "",
                                it.image ?: ""
                            )
                        } ?: run {
                            showToast("当前页面无法分享")
                        }
                    }

                    override fun wechatCircleShare() {
                        mCurShareContent?.let {
                            WechatUtil.wechatCircleShare(
                                webView,
                                it.shareUrl ?: "",
                                it.title ?: "",
                                it.content ?: "",
                                it.image ?: ""
                            )
                        } ?: run {
                            showToast("当前页面无法分享")
                        }
                    }
                })
            }
            shareSelectorDialog?.show()
        }
        findViewById<ImageView>(R.id.imgTab).setOnClickListener() {
            if (null == navigationDialog) {
                // On creation the badge starts from the current message flag; after that,
                // refreshRedPoint keeps it in step.
                navigationDialog = NavigationDialog(this@H5Activity, 1)
                navigationDialog?.setBadge(SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.value == true)
            }
            navigationDialog?.show()
        }
        findViewById<TextView>(R.id.tvSearch).setOnClickListener() {
            val bundle = Bundle()
            bundle.putInt("from", 2)
            bundle.putString("type", "mall")
            // Opens the search screen with the same fixed "from" and "type" extras used in the
            // imgSearch fallback.
            RouterUtil.navigation2("/search/main", bundle)
        }
        findViewById<ImageView>(R.id.imgSearch).setOnClickListener() {
            // The action depends on the current page. On the mall order page the page is told to
            // navigate itself. On MyOrders the order-search page loads with fresh common
            // parameters. On any other page the native search screen opens.
            if (mCurrentUrl?.contains("mjkc-newMall/index.html#/order") == true) {
                bridgeHandler.topLink("5")
            } else if (mCurrentUrl?.contains("index.html#/MyOrders") == true) {
                mUrl = H5UrlConstant.SEARCH_ORDER
                // mUrl is non-empty here, so the intent path is skipped and only the common
                // parameters and current credentials are appended.
                initCommonParams()
                webView.loadUrl(mUrl)
            } else {
                val bundle = Bundle()
                bundle.putInt("from", 2)
                bundle.putString("type", "mall")
                RouterUtil.navigation2("/search/main", bundle)
            }
        }

        findViewById<ImageView>(R.id.imgMessageCenter).setOnClickListener() {
            // checkLogin already opens the login route when the user is not logged in.
            if (checkLogin()) {
                RouterUtil.navigation("/profile/message")
            } else {
                RouterUtil.navigation("/login/main")
            }
        }

        findViewById<TextView>(R.id.tvOrderCenter).setOnClickListener() {
            bridgeHandler.topLink("4")
        }

        findViewById<TextView>(R.id.tvManagerCart).setOnClickListener() {
            // The button's own label holds the state: each tap sends "1" or "2" to the page and
            // flips the label, so the two stay in step.
            if ("管理" == findViewById<TextView>(R.id.tvManagerCart).text.trim().toString()) {
                bridgeHandler.cartManagement("1")
                findViewById<TextView>(R.id.tvManagerCart).text = "完成"
            } else {
                bridgeHandler.cartManagement("2")
                findViewById<TextView>(R.id.tvManagerCart).text = "管理"
            }
        }
        // The helper receives the web view's scroll changes, so the action bar can react to
        // scrolling.
        webView.setOnYHScrollChanged(mActionBarHelper)
    }


    private fun doBack() {
        // On a page whose address contains "tabbar/index", back closes the activity instead of
        // walking the web history.
        if (mCurrentUrl?.contains("tabbar/index") == true) {
            finish()
        } else {
            // On the blank error page, the back step goes two entries to skip the blank page and
            // the failed page. With history [A, failed, blank] the current index is 2, so -2 lands
            // on A. With [failed, blank] the index is 1, so the activity closes.
            if (webView.url == "about:blank") {
                val webBackForwardList = webView.copyBackForwardList()
                if (webBackForwardList.currentIndex >= 2) {
                    webView.goBackOrForward(-2)
                } else {
                    finish()
                }
            } else {
                if (webView.canGoBack()) {
                    webView.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A "url" extra is loaded exactly as given, without the common parameters that
        // initCommonParams adds.
        if (!TextUtils.isEmpty(intent?.extras?.getString("url"))) {
            webView.loadUrl(intent?.extras?.getString("url"))
            return
        }
        if (null != intent?.data) {
            // 外部链接 healthuser://h5?link=… 只打开本应用 H5 站点的页面
            val link = intent.data.toString().substringAfter("link=")
            if (link.startsWith(H5UrlConstant.H5_HOST)) {
                webView.loadUrl(link)
            }
            return
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed on key-down and handled by doBack, so the system default of
        // closing the activity never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
            doBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed to the web view, which handles results for the file and
        // camera chooser enabled by setSupportChooseFile.
        webView.processResult(requestCode, resultCode, data)
    }

    companion object {
        /**
         * A message with what 0 either closes the activity, when PAY_REASON is 1, or refreshes the
         * shop page. A message with what -1 reports a cancel. Other values are ignored. The weak
         * reference keeps queued messages from holding a destroyed activity, and get() returning
         * null turns each action into a no-op.
         */
        class AliPayHandler(activity: H5Activity) : Handler() {
            private var weakReference = WeakReference<H5Activity>(activity)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    if (SPConstant.LiveData.PAY_REASON == 1) {
                        weakReference.get()?.finish()
                    } else {
                        weakReference.get()?.bridgeHandler?.shopRef("")
                    }
                } else if (msg.what == -1) {
                    weakReference.get()?.bridgeHandler?.payCancel("")
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops loading and detaches child views before destroy(), and super.onDestroy() runs
        // last, after the web view is torn down.
        webView.stopLoading()
        webView.removeAllViewsInLayout()
        webView.removeAllViews()
        webView.destroy()
        shareSelectorDialog = null
        super.onDestroy()
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    /**
     * 判断是否登录
     * */
    private fun checkLogin(): Boolean {
        // Sends the user to the login route itself and returns false, so callers only need to
        // handle the logged-in case.
        if (!AppServiceManager.getInstance().getUserService().isLogin()) {
            RouterUtil.navigation("/login/main")
            return false
        }
        return true
    }

    fun getPatientList(doctor_uid: String?) {
        // A null doctor uid makes no request. Otherwise the patient list arrives later through
        // observePatientList.
        if (null == doctor_uid) return
        mCurDoctorUid = doctor_uid
        mViewModel?.getPatientManages()
    }

    private fun observePatientList() {
        mViewModel?.livePatientManages?.observe(this, object : Observer<List<PatientBean>?> {
            override fun onChanged(entitys: List<PatientBean>?) {
                // A null or empty list opens patient editing. A single patient goes straight to
                // the message board. With several, the user picks one in a dialog first.
                if (null == entitys || entitys.isEmpty()) {
                    RouterUtil.navigation("/profile/editpatient")
                } else {
                    if (entitys.size == 1) {
                        // The first patient's id is converted to text, and a missing id or doctor
                        // uid becomes an empty string.
                        toMessageBoardView(mCurDoctorUid ?: "", entitys[0]?.id?.toString() ?: "")
                    } else {
                        val dialog = SelectPatientDialog(this@H5Activity, entitys)
                        dialog.setListener(object :
                            SelectPatientDialog.SelectPatientDialogListener {
                            override fun selectPatient(emr_id: String) {
                                toMessageBoardView(mCurDoctorUid ?: "", emr_id)
                            }
                        })
                        dialog.show()
                    }
                }
            }
        })
    }

    fun toMessageBoardView(doctorUid: String, patientId: String) {
        val bundle = Bundle()
        bundle.putString("doctor_uid", doctorUid)
        bundle.putString("emr_id", patientId)
        RouterUtil.navigation2("/profile/messageboard", bundle)
        // Closing this page after routing means going back from the message board does not return
        // to this page.
        finish()
    }

    override fun loadData() {
    }
}
