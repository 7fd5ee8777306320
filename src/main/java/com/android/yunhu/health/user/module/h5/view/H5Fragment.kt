/*
 * Shows a web page in a scrolling X5 WebView inside an MVVM fragment and links page events to
 * native features: phone calls, payment results, collections, sharing, search and patient
 * selection. initView runs in a fixed order. It binds the WebView and the action bar helper,
 * injects routed arguments so mUrl holds the page address, and appends device, location and login
 * query parameters. It then configures and loads the WebView and wires the action-bar clicks.
 * Finished loads feed the action bar helper and the shared liveUrl, and main-frame errors swap in
 * a blank page and the error state. Global SPConstant LiveData channels push payment, city, link
 * and login changes into the page through bridgeHandler.
 */
package com.android.yunhu.health.user.module.h5.view

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.annotation.Route
import com.android.yunhu.health.lib.base.app.mvvm.view.BaseMvvmFragment
import com.android.solvovan.health.lib.base.widget.statelayout.listener.OnBackListener
import com.android.solvovan.health.lib.utils.DeliverUtils
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.solvovan.health.module.core.widget.NavigationDialog
import com.android.solvovan.health.module.core.widget.PromptBoxDialog
import com.android.yunhu.health.module.core.widget.webview.X5WebView
import com.android.yunhu.health.user.module.h5.R
import com.android.solvovan.health.user.module.h5.bean.CollectionBean
import com.android.solvovan.health.user.module.h5.bean.ShareContentBean
import com.android.solvovan.health.user.module.h5.bean.params.CollectionParamBean
import com.android.yunhu.health.user.module.h5.bridge.H5FragmentBridgeHandler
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

import kotlin.system.exitProcess
import com.android.solvovan.health.user.module.h5.view.YHScrollWebView

@Route(path = "/web/fragment")
class H5Fragment(private var layoutId: Int = R.layout.h5_activity): BaseMvvmFragment<H5ViewModel>() {

    override fun getLayoutId(): Int {
        return this.layoutId
    }

    override fun setLayoutId(layoutId: Int) {
        this.layoutId = layoutId
    }

    companion object {
        /**
         * Turns payment messages into page calls by their what code. A 0 either finishes the
         * fragment (when PAY_REASON is 1) or asks the page to refresh the shop, and -1 reports a
         * cancel; other codes are ignored. The fragment is held weakly so a queued message never
         * keeps it alive. Once it is collected, the safe calls make every branch a no-op.
         */
        class AliPayHandler(fragment: H5Fragment): Handler() {
            private var weakReference: WeakReference<H5Fragment> = WeakReference(fragment)

            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == 0) {
                    if (SPConstant.LiveData.PAY_REASON == 1) {
                        weakReference.get()?.finish()
                    }
                    else {
                        weakReference.get()?.bridgeHandler?.shopRef("")
                    }
                }
                else if (msg.what == -1) {
                    weakReference.get()?.bridgeHandler?.payCancel("")
                }
            }
        }
    }

    /**
     * Assigned in initWeb. Because it is lateinit, any observer, click or resume callback that
     * reads it before then throws.
     */
    private lateinit var bridgeHandler: H5FragmentBridgeHandler
    /**
     * Collection buttons need a non-blank detailId and a non-null type here before they call the
     * view model.
     */
    var mCurCollection: CollectionBean? = null
    lateinit var mActionBarHelper: ActionBarHelper
    @Inject
    lateinit var h5Factory: H5ViewModelFactory
    /**
     * JvmField exposes a plain field that the ARouter injector assigns directly. initCommonParams
     * rewrites it in place, so running that method twice on the same value would append the
     * parameters twice.
     */
    @JvmField
    var mUrl: String? = ""
    /**
     * Last finished URL other than blankPage. The search icon branches on it.
     */
    var mCurrentUrl: String? = ""
    /**
     * Loaded after a main-frame error. onFinish skips it so that mCurrentUrl and the action bar
     * keep describing the last real page.
     */
    val blankPage = "about:blank"
    lateinit var webView: YHScrollWebView
    var navigationDialog: NavigationDialog? = null
    /**
     * Time of the last back press that reached the exit prompt; 0 means none yet.
     */
    var mExitTime: Long = 0
    /**
     * When true, the next onResume reports status 1 to the page and clears the flag.
     */
    var isActivityShare = false

    // 分享相关
    var mCurShareContent: ShareContentBean? = null
    var shareSelectorDialog: ShareSelectorDialog? = null
    
    // 医生相关
    var mCurDoctorUid: String? = null

    /**
     * Built during field initialisation, so it exists before any payment message can be posted to
     * it.
     */
    var aliPayHandler = AliPayHandler(this)
    
    /**
     * Set by the login-change observer and consumed by onResume after a 500 ms delay.
     */
    var loginStatusChanged = false

    /**
     * Fills h5Factory, which getViewModel needs, so this must run before the view model is first
     * requested.
     */
    override fun initInject() {
        DaggerH5Component.builder()
            .h5Module(H5Module())
            .build().inject(this)
    }
    /**
     * RouterUtil.inject must come before initCommonParams so that mUrl already holds the routed
     * "url" argument. initWeb must come before initActionBarEvent so bridgeHandler exists when its
     * listeners run.
     */
    override fun initView() {
        // Resize mode shrinks the web area when the keyboard opens instead of covering inputs. The
        // hidden state keeps the keyboard closed on entry.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The cast throws if the layout lacks this id or holds another view type.
        webView = mRootView?.findViewById(R.id.webView) as YHScrollWebView
        mActionBarHelper = ActionBarHelper(mActivity!!, requireView().findViewById(R.id.webViewActionBar), requireView().findViewById(R.id.actionBarPlaceholder))
        StatusBarUtil.setLightMode(mActivity)
        StatusBarUtil.setColorNoTranslucent(mActivity, ContextCompat.getColor(ContextUtil.get(), android.R.color.white))
        RouterUtil.inject(this)

        initCommonParams()
        initWeb()

        showContentAtOnce()

        initActionBarEvent()
    }

    private fun initCommonParams() {
        // An empty or null mUrl always returns here with no parameters added.
        if (TextUtils.isEmpty(mUrl)) {
            if (TextUtils.isEmpty("")) {
                return
            }
            mUrl = ""
        }
        mUrl = if (mUrl!!.contains("?")) {
            "$mUrl&"
        } else {
            "$mUrl?"
        }
        mUrl += "device_type=" + 1 + "&version=" + AppUtil.getVersionCode() + "&version_name=" + AppUtil.getVersionName() + "&s_os=" + 1 + "&app_key=" + NetParamConstant.AppKey
        // statusBarHeight is a fixed value picked by API level, not a measured height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mUrl += "&statusBarHeight=" + 30
        } else {
            mUrl += "&statusBarHeight=" + 0
        }
        // Latitude and longitude are appended only as a pair; if either is empty, both are left
        // out.
        if (!TextUtils.isEmpty(NetParamConstant.lat) && !TextUtils.isEmpty(NetParamConstant.lng)) {
            mUrl += "&lat=" + NetParamConstant.lat + "&lng=" + NetParamConstant.lng
        }
        if (!TextUtils.isEmpty(NetParamConstant.cityCode)) {
            mUrl += "&city_code=" + NetParamConstant.cityCode
        }
        if (!TextUtils.isEmpty(NetParamConstant.provinceCode)) {
            mUrl += "&province_code=" + NetParamConstant.provinceCode
        }
        val userService = AppServiceManager.getInstance().getUserService()
        // Salt, token and mobile are added only for a logged-in user.
        if (userService.isLogin()) {
            mUrl += "&salt=" + userService.getUserInfo()?.salt + "&token=" + userService.getUserInfo()?.token + "&mobile=" +
                    userService.getUserInfo()?.mobile
        }
        // Handles a URL that already ended with "?". Example: "x?" becomes "x?&device_type=…" and
        // is collapsed here to "x?device_type=…".
        if (mUrl!!.contains("?&")) {
            mUrl = mUrl!!.replace("?&", "?")
        }
        // The query carries the login token, so only the address part is logged
        MPLog.d("H5Fragment url:" + mUrl?.substringBefore("?"))
    }
    
    /**
     * Enables the WebView features, then installs the load listener, the clients and the bridge
     * handler, and loads mUrl last. This ensures the page's first bridge calls find a handler.
     */
    private fun initWeb() {
        webView.setSupportJsBridge()
        webView.setSupportH5Location()
        webView.setSupportHorizontalProgressBar()
        webView.setHorizontalScrollBarEnabled(false)
        webView.setVerticalScrollBarEnabled(false)
        webView.x5WebViewExtension?.setHorizontalScrollBarEnabled(false)
        webView.x5WebViewExtension?.setVerticalScrollBarEnabled(false)
        webView.setSupportChooseFile(this@H5Fragment)
        val settings = webView.settings
        settings.setUserAgent(webView.settings.userAgentString + "MeHealthWebView")
        // Software rendering is forced only on API 21 and 22.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        webView.setLoadListener(object : X5WebView.LoadListener {
            override fun onStart(url: String?) {
            }

            override fun onProgress(percent: Int) {
            }

            // liveUrl receives every finished URL, including the blank page. mCurrentUrl and the
            // action bar configuration change only for real pages.
            override fun onFinish(url: String) {
                DeliverUtils.liveUrl.value = url
                if (blankPage != url) {
                    mCurrentUrl = url
                    mActionBarHelper.handlerConfig(url)
                }
                MPLog.d(url.substringBefore("?"))
            }
        })
        webView.setWebViewClient(object : WebViewClient() {
            // tel: links never load in the WebView. They show a confirmation dialog, then a
            // CALL_PHONE permission check, then an ACTION_CALL intent. Returning true stops the
            // load, and every other URL takes the default path.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String?): Boolean {
                if (url != null && url.startsWith("tel:")) {
                    PromptBoxDialog.DialogBuilder.create(mActivity)
                        .setContent("是否允许拨打电话咨询？")
                        .setSure(getString(R.string.base_ok))
                        .setCancel(getString(R.string.base_cancel))
                        .setListener(object : PromptBoxDialog.PromptBoxDialogListener {
                            override fun sure() {
                                PermissionsUtil.getInstance().checkPermissions(mActivity, arrayOf(Manifest.permission.CALL_PHONE), object:
                                    PermissionsUtil.IPermissionsResult {
                                    override fun forbidPermissions() {
                                        showToast("没有权限拨打电话，请授权后再试")
                                    }

                                    override fun passPermissions() {
                                        startActivity(Intent(Intent.ACTION_CALL, Uri.parse(url)))
                                    }
                                })
                            }

                            override fun cancel() {
                            }
                        }).build().show()
                    return true
                }
                return super.shouldOverrideUrlLoading(webView, url)
            }

            // Only main-frame failures replace the page; failed images, scripts and other
            // subresources are ignored.
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                request?.run {
                    if (this.isForMainFrame) {
                        webView.loadUrl(blankPage)
                        showError()
                    }
                }
            }

            // This older overload has no main-frame check, so any failure reported through it
            // blanks the page and shows the error state.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                webView.loadUrl(blankPage)
                showError()
            }

            override fun doUpdateVisitedHistory(webView: WebView, url: String, isReload: Boolean) {
                super.doUpdateVisitedHistory(webView, url, isReload)
            }
        })
        webView.setWebChromeClient(object : WebChromeClient() {
            // The page title drives the action bar title; a null title leaves the current one in
            // place.
            override fun onReceivedTitle(webView: WebView, title: String?) {
                super.onReceivedTitle(webView, title)
                title?.let {
                    mActionBarHelper.setTitle(it)
                }
            }
        })
        bridgeHandler = H5FragmentBridgeHandler(this@H5Fragment)
        webView.setDefaultHandler(bridgeHandler)
        // A null mUrl shows the error state instead of loading anything.
        mUrl?.let {
            webView.loadUrl(it)
            DeliverUtils.liveUrl.value = it
            MPLog.d(it.substringBefore("?"))
        } ?: run {
            showError()
        }
    }

    /**
     * Share status is reported at once. The login token push waits 500 ms and checks the flag
     * inside the delayed block, so a login change observed during that wait is still sent.
     */
    override fun onResume() {
        super.onResume()
        if (isActivityShare) {
            bridgeHandler.activtyShareStatus(1)
            isActivityShare = false
        }
        webView.postDelayed({
            if (loginStatusChanged) {
                bridgeHandler.setTokenAfterLogin()
                loginStatusChanged = false
            }
        }, 500)
    }

    /**
     * Uses the injected factory. ViewModelProviders returns the same instance for this fragment on
     * every call.
     */
    override fun getViewModel(): H5ViewModel {
        return ViewModelProviders.of(this, h5Factory).get(H5ViewModel::class.java)
    }

    override fun loadData() {
    }

    /**
     * Error view actions: retry shows content and steps back past the blank page pushed on error,
     * back goes through doBack, and close finishes the fragment.
     */
    override fun initStatusLayout() {
        mStatusLayoutManager = StateLayoutManager.newBuilder(mActivity!!)
            .contentView(getLayoutId())
            .loadingView(com.android.yunhu.health.module.core.R.layout.layout_loading)
            .errorView(R.layout.h5_layout_error)
            .errorCloseId(R.id.imgClose)
            .errorBackId(R.id.tvGoBack)
            .errorRetryViewId(R.id.tvReload)
            .onRetryListener(object : OnRetryListener {
                override fun onRetry() {
                    showContentAtOnce()
                    if (webView.canGoBack()) {
                        webView.goBack()
                    }
                }
            })
            .onBackListener(object: OnBackListener{
                override fun onBack() {
                    showContentAtOnce()
                    doBack()
                }

                override fun onClose() {
                    finish()
                }
            })
            .build()
    }

    /**
     * All observers are tied to this fragment's lifecycle. The red-dot state is read once
     * immediately and again on every message change.
     */
    override fun initViewObservable() {
        refreshRedPoint()
        SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.observe(this, androidx.lifecycle.Observer {
            refreshRedPoint()
        })
        SPConstant.LiveData.H5_RETURN_CITYCODE.observe(this, androidx.lifecycle.Observer {
            bridgeHandler.returnCityCode(it)
            MPLog.d("call_js_citycode========$it")
        })
        SPConstant.LiveData.H5_RETURN_TOP_LINK.observe(this, androidx.lifecycle.Observer {
            bridgeHandler.topLink(it)
            MPLog.d("call_js_toplink========$it")
        })
        observePatientList()
        // The collection icon follows the emitted value; the cancel result is negated before it is
        // applied.
        getMViewModel()?.liveCollection?.observe(this, Observer {
            showToast("收藏成功")
            mActionBarHelper.setCollectionStatus(it)
        })
        getMViewModel()?.liveCancelCollection?.observe(this, Observer {
            showToast("取消收藏成功")
            mActionBarHelper.setCollectionStatus(!it)
        })
        // Code 2 is completion and 3 is cancel, as the inline comments state. Any other value is
        // ignored.
        SPConstant.LiveData.WX_PAY_STATUS.observe(this, Observer {
            when (it) {
                // 支付完成
                2 -> {
                    if (SPConstant.LiveData.PAY_REASON == 1) {
                        finish()
                    }
                    else {
                        // Overwriting with 4, a code no branch handles, means an observer attached
                        // later receives 4 rather than a replayed 2.
                        SPConstant.LiveData.WX_PAY_STATUS.value = 4
                        bridgeHandler.shopRef("")
                    }
                    // The payment reason is reset to -1 after either completion branch.
                    SPConstant.LiveData.PAY_REASON = -1
                }
                // 支付取消
                3 -> {
                    bridgeHandler.payCancel("")
                }
            }
        })
        SPConstant.LiveData.H5_SHOP_REFRESH.observe(this, Observer {
            bridgeHandler.shopRef("")
        })
        // Reset before observing so a stale true left from an earlier page is not replayed into
        // loginStatusChanged.
        SPConstant.LiveData.H5_MESSAGE_LOGIN_STATUS_CHANGED.value = false
        SPConstant.LiveData.H5_MESSAGE_LOGIN_STATUS_CHANGED.observe(this, Observer {
            if (it == true) {
                loginStatusChanged = true
            }
        })
    }

    /**
     * The dialog badge and both red dots follow MESSAGE_CHANGE_FOR_JAVA, and a null value counts
     * as false. INVISIBLE keeps the dots' layout space.
     */
    private fun refreshRedPoint() {
        if (SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.value == true) {
            navigationDialog?.setBadge(true)
            requireView().findViewById<View>(R.id.msgRedPointView)!!.visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.tabRedPointView)!!.visibility = View.VISIBLE
        }
        else {
            navigationDialog?.setBadge(false)
            requireView().findViewById<View>(R.id.msgRedPointView)!!.visibility = View.INVISIBLE
            requireView().findViewById<View>(R.id.tabRedPointView)!!.visibility = View.INVISIBLE
        }
    }

    /**
     * Wires every action-bar control. Most of them forward to bridgeHandler, the view model or
     * routes rather than acting locally.
     */
    private fun initActionBarEvent() {
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            doBack()
        }
        requireView().findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
        requireView().findViewById<ImageView>(R.id.imgCollection).setOnClickListener {
            // A non-blank detailId and a non-null type are both required, and this check covers
            // the non-null assertions below.
            if (mCurCollection?.detailId.isNullOrBlank() || mCurCollection?.type == null) {
                showToast("获取不到当前界面医生信息")
                return@setOnClickListener
            }
            getMViewModel()?.doCollection(CollectionParamBean(mCurCollection?.detailId!!, mCurCollection?.type!!, ""))
        }
        requireView().findViewById<ImageView>(R.id.imgCancelCollection).setOnClickListener {
            if (mCurCollection?.detailId.isNullOrBlank() || mCurCollection?.type == null) {
                showToast("获取不到当前界面医生信息")
                return@setOnClickListener
            }
            getMViewModel()?.doCancelCollection(CollectionParamBean(mCurCollection?.detailId!!, mCurCollection?.type!!, ""))
        }
        requireView().findViewById<ImageView>(R.id.imgShare).setOnClickListener(object: View.OnClickListener {
            override fun onClick(p0: View?) {
                // The share dialog and its listener are created once on first tap and reused on
                // later taps.
                if (shareSelectorDialog == null) {
                    shareSelectorDialog = ShareSelectorDialog(mActivity)
                    shareSelectorDialog?.setShareListener(object: ShareSelectorDialog.ShareSelectorDialogListener{
                        override fun wechatShare() {
                            if (mCurShareContent == null) {
                                showToast("当前页面无法分享")
                                return
                            }
                            WechatUtil.wechatShare(webView, mCurShareContent?.shareUrl ?: "", mCurShareContent?.title ?: "",
                                mCurShareContent?.content ?: "", mCurShareContent?.image ?: "")
                        }
                        override fun wechatCircleShare() {
                            if (mCurShareContent == null) {
                                showToast("当前页面无法分享")
                                return
                            }
                            WechatUtil.wechatCircleShare(webView, mCurShareContent?.shareUrl ?: "", mCurShareContent?.title ?: "",
                                mCurShareContent?.content ?: "", mCurShareContent?.image ?: "")
                        }
                    })
                }
                shareSelectorDialog?.show()
            }
        })
        requireView().findViewById<ImageView>(R.id.imgTab).setOnClickListener {
            // Created lazily once, with the badge set at creation; later badge changes come
            // through refreshRedPoint.
            if (navigationDialog == null) {
                navigationDialog = NavigationDialog(mActivity!!, 1)
                navigationDialog?.setBadge(SPConstant.LiveData.MESSAGE_CHANGE_FOR_JAVA.value == true)
            }
            navigationDialog?.show()
        }
        requireView().findViewById<TextView>(R.id.tvSearch).setOnClickListener {
            val params = Bundle()
            params.putInt("from", 2)
            params.putString("type", "mall")
            params?.run {
                RouterUtil.navigation2("/search/main", this)
            }
        }
        requireView().findViewById<ImageView>(R.id.imgSearch).setOnClickListener {
            // Picks one of three actions from the current page: the mall order page gets topLink
            // "5", the my-orders page loads the order search URL, and every other page opens
            // native search.
            if (mCurrentUrl?.contains("mjkc-newMall/index.html#/order") == true) {
                bridgeHandler.topLink("5")
            }
            else if (mCurrentUrl?.contains("index.html#/MyOrders") == true) {
                // mUrl is reset before initCommonParams so the parameters are appended to a fresh
                // address, not added a second time.
                mUrl = H5UrlConstant.SEARCH_ORDER
                initCommonParams()
                webView.loadUrl(mUrl!!)
            }
            else {
                val params = Bundle()
                params.putInt("from", 2)
                params.putString("type", "mall")
                params?.run {
                    RouterUtil.navigation2("/search/main", this)
                }
            }
        }
        requireView().findViewById<ImageView>(R.id.imgMessageCenter).setOnClickListener {
            if (checkLogin()) {
                RouterUtil.navigation("/profile/message")
            }
            else {
                RouterUtil.navigation("/login/main")
            }
        }
        requireView().findViewById<TextView>(R.id.tvOrderCenter).setOnClickListener {
            bridgeHandler.topLink("4")
        }
        requireView().findViewById<TextView>(R.id.tvManagerCart).setOnClickListener {
            // The button's own label holds the toggle state. The manage label sends "1" and
            // switches to the done label, and anything else sends "2" and switches back.
            if (requireView().findViewById<TextView>(R.id.tvManagerCart).text.trim().toString() == "管理") {
                bridgeHandler.cartManagement("1")
                requireView().findViewById<TextView>(R.id.tvManagerCart).text = "完成"
            }
            else {
                bridgeHandler.cartManagement("2")
                requireView().findViewById<TextView>(R.id.tvManagerCart).text = "管理"
            }
        }
        // Scroll changes are passed to the action bar helper.
        webView.setOnYHScrollChanged(mActionBarHelper)
    }

    /**
     * Web history is used first. With no history, two presses within 2000 ms finish the fragment
     * and kill the process. Example: a press at t=0 shows a toast, a press at t=1500 exits, and a
     * press at t=2500 would toast again. The method always returns true.
     */
    private fun doBack(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        }
        if (System.currentTimeMillis() - mExitTime <= 2000) {
            finish()
            Process.killProcess(Process.myPid())
            exitProcess(0)
        } else {
            ToastUtil.showShortSafe(getString(R.string.h5_double_click_exit_app))
            mExitTime = System.currentTimeMillis()
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Every activity result goes to the WebView, which was given this fragment in
        // setSupportChooseFile.
        webView.processResult(requestCode, resultCode, intent)
    }

    override fun onNetworkChange(isNetConnect: Boolean) {
    }

    /**
     * Loading is stopped and child views are detached before destroy, and super runs last.
     */
    override fun onDestroy() {
        webView.stopLoading()
        webView.removeAllViewsInLayout()
        webView.removeAllViews()
        webView.destroy()
        shareSelectorDialog = null
        super.onDestroy()
    }

    /**
     * Routes the system back press through doBack, so web history is consumed before the exit
     * prompt.
     */
    override fun onBackPress() {
        super.onBackPress()
        doBack()
    }

    /**
     * Returns whether the user is logged in, and when they are not, it also opens the login route
     * as a side effect.
     */
    private fun checkLogin(): Boolean {
        var isLogin = false
        if (AppServiceManager.getInstance().getUserService().isLogin()) {
            isLogin = true
        }
        else {
            RouterUtil.navigation("/login/main")
        }
        return isLogin
    }

    /**
     * A null uid is ignored. Otherwise the uid is stored and the patient list is fetched, and
     * observePatientList handles the result.
     */
    fun getPatientList(doctor_uid: String?) {
        if (doctor_uid == null) {
            return
        }
        this.mCurDoctorUid = doctor_uid
        this.getMViewModel()?.getPatientManages()
    }

    /**
     * An empty or null list opens patient editing, exactly one patient goes straight to the
     * message board, and two or more open a selection dialog. Example: a list [p7] sends id "7"
     * directly.
     */
    private fun observePatientList() {
        this.getMViewModel()?.livePatientManages?.observe(this, Observer { it ->
            if (it.isNullOrEmpty()) {
                RouterUtil.navigation("/profile/editpatient")
                return@Observer
            }
            if (it.size == 1) {
                toMessageBoardView(mCurDoctorUid ?: "", it[0]?.id?.toString() ?: "")
            }
            else {
                val dialog = SelectPatientDialog(mActivity, it)
                dialog.setListener(object: SelectPatientDialog.SelectPatientDialogListener{
                    override fun selectPatient(emr_id: String) {
                        toMessageBoardView(mCurDoctorUid ?: "", emr_id)
                    }
                })
                dialog.show()
            }
        })
    }

    /**
     * Opens the message board route with doctor_uid and emr_id; empty strings are passed through
     * when the ids are unknown.
     */
    internal fun toMessageBoardView(doctorUid: String, patientId: String) {
        val params = Bundle()
        params.putString("doctor_uid", doctorUid)
        params.putString("emr_id", patientId)
        params?.run {
            RouterUtil.navigation2("/profile/messageboard", this)
        }
    }
}
