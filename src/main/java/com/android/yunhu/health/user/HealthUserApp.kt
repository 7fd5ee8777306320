/*
 * Sets up the app-wide environment for the main and push processes: global pull-to-refresh
 * defaults at construction, MultiDex and the Tinker patch hook in attachBaseContext, then an
 * ordered chain of SDK and storage setup in onCreate. An activity lifecycle callback keeps
 * ActivityStackManager in step with live activities. It also postpones info.initializeInfo() and
 * the push app-start call until MainActivity reports its creation. For notification clicks, the
 * payload either goes straight to PushJumpPageUtil or is saved in KVUtil and handed through
 * YHandler on the main looper, which brings the app forward and starts SplashActivity.
 */
package com.android.yunhu.health.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import androidx.multidex.MultiDex

import com.alibaba.android.arouter.launcher.ARouter
import com.android.yunhu.health.lib.base.utils.Abi64WebViewCompat
import com.android.yunhu.health.lib.base.manager.ActivityStackManager
import com.android.yunhu.health.lib.utils.CrashUtil
import com.android.solvovan.health.lib.utils.TimeoutFixUtil
import com.android.yunhu.health.module.core.base.BaseApplication
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.interface_.MainCreateInterface
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.PushJumpPageUtil
import com.android.yunhu.health.module.core.widget.webview.X5WebView
import com.android.yunhu.health.user.module.main.view.MainActivity
import com.android.yunhu.health.user.module.splash.view.SplashActivity
import com.kongzue.dialog.v2.DialogSettings
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.interfaces.BetaPatchListener
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.PushAgent
import com.umeng.message.UHandler
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

import me.jessyan.autosize.AutoSizeConfig

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.xiaomi.MiPushRegistar

class HealthUserApp : BaseApplication() {
    companion object {
        /**
         * Matched against AppUtil's process checks in the notification click handler to decide
         * whether the main process can handle a click.
         */
        const val MAIN_PROCESS_NAME = "com.android.yunhu.health.user"
        const val PUSH_PROCESS_NAME = "com.android.yunhu.health.user:channel"
    }

    /**
     * Runs in the constructor, so these static defaults are in place before attachBaseContext and
     * onCreate and before any SmartRefreshLayout is inflated.
     */
    init {
        // 上拉加载的提示文案
        ClassicsFooter.REFRESH_FOOTER_PULLING = "上拉加载更多"
        ClassicsFooter.REFRESH_FOOTER_RELEASE = "释放立即加载"
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = "正在刷新..."
        ClassicsFooter.REFRESH_FOOTER_LOADING = "正在加载..."
        ClassicsFooter.REFRESH_FOOTER_FINISH = "加载完成"
        ClassicsFooter.REFRESH_FOOTER_FAILED = "加载失败"
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "没有更多数据了"
        // 全局默认的刷新头和加载尾
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            layout.setPrimaryColorsId(R.color.color_main, android.R.color.white)
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context).setDrawableSize(20f)
        }
    }

    /**
     * Gates router debugging, MPLog output, the Umeng log switch and the Bugly development flag;
     * only this class can change it.
     */
    var isDebug = false
        private set
    /**
     * Built with the application, but its initializeInfo() only runs when MainActivity fires
     * mainCreate.
     */
    val info = InitializeInfo(this)
    /**
     * Bound to the main looper, so a message sent from any thread starts SplashActivity on the UI
     * thread.
     */
    val handler: YHandler = YHandler(Looper.getMainLooper())
    override fun onCreate() {
        // ContextUtil.init must come before init(), because initKeyValue reads ContextUtil.get().
        super.onCreate()
        ContextUtil.init(this)
        init()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex is installed first so that classes in secondary dex files can load for Tinker
        // and the timeout fix below.
        MultiDex.install(this)
        Beta.installTinker()
        TimeoutFixUtil.fixTimeoutException()
    }

    private fun init() {
        // The crash handler is set up first so that failures in the later setup steps are caught.
        // Key-value storage is ready before initLocationFromLocal reads stored values.
        initCrashLog()

        initKeyValue()

        initActivityLifecycle()

        initDevLog()
        initGlobalDialog()

        initRouter()
        Log.d("hdshadhhashd", "initRouter")

        initAutoAdapter()
        initAutoSize()

        initLocationFromLocal()

        initWaitDialog()
    }

    private fun initAutoSize() {
        AutoSizeConfig.getInstance().isCustomFragment = true
    }

    private fun initActivityLifecycle() {
        // Adds on create and removes on destroy, so the stack holds only activities that have not
        // yet been destroyed.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityDestroyed(activity: Activity) {
                ActivityStackManager.instance.remove(activity)
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                ActivityStackManager.instance.add(activity)
                if (activity is MainActivity) {
                    Log.d("hahahhahahhaha", "第一步")

                    // Defers the heavier info setup and the Umeng app-start call until
                    // MainActivity signals it has been created, not when the application starts.
                    activity.setListener(object : MainCreateInterface {
                        override fun mainCreate() {
                            Log.d("hdshadhhashd", "info.initializeInfo()")
                            info.initializeInfo()
                            PushAgent.getInstance(activity).onAppStart()
                        }

                    })
                }
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }
        })
    }

    private fun initGlobalDialog() {
        DialogSettings.style = 1
    }

    private fun initAutoAdapter() {
        AutoSizeConfig.getInstance().isCustomFragment = true
    }

    private fun initRouter() {
        // ARouter's log and debug switches take effect only if set before ARouter.init.
        if (isDebug) {
            // Prints stacks of ARouter framework log information.
            ARouter.openLog()
            // Turns on debugging mode
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    private fun initDevLog() {
        MPLog.init(this)
        // Log output follows isDebug, so MPLog is silent when isDebug is false.
        MPLog.getConfig().setLogSwitch(isDebug)
    }

    private fun initCrashLog() {
        CrashUtil.getInstance().init()
    }

    private fun initKeyValue() {
        MMKV.initialize(ContextUtil.get())
    }

    private fun initBugly() {
        val versionName = AppUtil.getPackageInfo()?.versionName
        // The release branch turns on hot fix before registering the crash report and tagging it
        // with the package version name.
        if (isDebug) {
            versionName + "-debug"
        } else {
            initHotFix()
            CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", isDebug)
            CrashReport.setAppVersion(this, versionName)
        }
    }

    private fun initHotFix() {
        // Patches are downloaded and applied automatically, and the user is told to restart to
        // load them.
        Beta.enableHotfix = true
        // 自动下载补丁
        Beta.canAutoDownloadPatch = true
        // 自动合成补丁
        Beta.canAutoPatch = true
        //是否显示热更新提示
        Beta.canNotifyUserRestart = true
        // 补丁回调
        Beta.betaPatchListener = object : BetaPatchListener {
            override fun onApplyFailure(p0: String?) {

            }

            override fun onDownloadReceived(p0: Long, p1: Long) {

            }

            override fun onPatchReceived(p0: String?) {

            }

            override fun onDownloadSuccess(p0: String?) {

            }

            override fun onApplySuccess(p0: String?) {

            }

            override fun onDownloadFailure(p0: String?) {

            }

            override fun onPatchRollback() {

            }
        }
        // The device is flagged as a development device only when isDebug is true; the same flag
        // is passed as the debug switch to Bugly.init.
        if (isDebug) {
            Bugly.setIsDevelopmentDevice(this, isDebug)
        }
        // 初始化Bugly
        Bugly.init(this, "YOUR_BUGLY_APP_ID", isDebug)
    }

    /**
     * 推送初始化
     */
    private fun initPush() {
        // 日志开关 上线时关闭
        UMConfigure.setLogEnabled(isDebug)
        //第一个参数为应用的Context，第二个参数是申请的UMENG_APPKEY，第三个参数是App分发渠道名称
        //第四个参数是设备类型，第五个参数是Push推送业务的secret
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "MeHealth", UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET");
        // The push agent comes from the application context after UMConfigure.init, and the vendor
        // channels below are registered before register().
        val mPushAgent = PushAgent.getInstance(this)
        MiPushRegistar.register(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY")
        HuaWeiRegister.register(this)
        MeizuRegister.register(this, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
        // Sound is turned off (0), while lights and vibration are turned on (1).
        mPushAgent.notificationPlaySound = 0
        mPushAgent.notificationPlayLights = 1
        mPushAgent.notificationPlayVibrate = 1
        // Notifications are shown even while the app is in the foreground.
        mPushAgent.setNotificaitonOnForeground(true)

        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(p0: String?) {
                //注册成功会返回device token
                MPLog.i("注册成功：deviceToken：-------->  $p0")
                // Network calls read the token from NetParamConstant; on failure DeviceID is put
                // in its place, so DeviceToken is set by either callback.
                NetParamConstant.DeviceToken = p0!!
            }

            override fun onFailure(p0: String?, p1: String?) {
                MPLog.i("注册失败：-------->  p0:$p0,01:$p1")
                NetParamConstant.DeviceToken = NetParamConstant.DeviceID
            }

        })

        // 自定义消息到达的处理
        mPushAgent.messageHandler = object : UmengMessageHandler() {
            // Runs the default handling first, then posts a null value to MESSAGE_ARRIVED;
            // postValue lets observers update from a non-UI thread. Exceptions are caught so one
            // bad message does not break the handler.
            override fun handleMessage(context: Context?, uMessage: UMessage?) {
                try {
                    super.handleMessage(context, uMessage)
                    // 有消息到达的通知
                    SPConstant.LiveData.MESSAGE_ARRIVED.postValue(null)
                    MPLog.d("message ======$uMessage")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // 设置通知点击的回调
        mPushAgent.notificationClickHandler = object : UHandler {
            override fun handleMessage(context: Context?, message: UMessage) {
                try {
                    // Acts only on click or dismiss events, and only while AppUtil reports the
                    // main process alive.
                    if (message.isClickOrDismiss) {
                        //是否是通知被点击
                        if (AppUtil.isAppAlive(
                                this@HealthUserApp,
                                MAIN_PROCESS_NAME
                            )
                        ) {
                            // With the app in the foreground, the custom payload is routed at
                            // once.
                            if (AppUtil.isForeground(this@HealthUserApp, MAIN_PROCESS_NAME)) {

                                PushJumpPageUtil.handleNotificationMessage(message.custom)
                            } else if (AppUtil.getProcessName(ContextUtil.get()) == MAIN_PROCESS_NAME) {//主进程

                                // When the app is in the background, the payload is saved under
                                // "UMESSAGE" so it outlives this callback. Message what=1 then
                                // asks YHandler to relaunch through SplashActivity.
                                KVUtil.getInstance().putString("UMESSAGE", message.custom)
                                val m = Message()
                                m.what = 1
                                handler.sendMessage(m)
                            }

                        }

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }
    }

    inner class YHandler : Handler {
        constructor(looper: Looper) : super(looper)

        /**
         * Only what == 1 is handled: the main process is moved to the foreground, and then
         * SplashActivity is started.
         */
        override fun handleMessage(msg: Message?) {
            try {
                if (msg?.what == 1) { //启动SplashActivity
                    AppUtil.moveApp2Foreground(
                        this@HealthUserApp, MAIN_PROCESS_NAME
                    )
                    val i = Intent(this@HealthUserApp, SplashActivity::class.java)
                    // NEW_TASK is required because the start comes from the application context,
                    // not from an Activity.
                    i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                }
            } catch (e: java.lang.Exception) {

            }
        }
    }

    private fun initAnalytics() {
        // 关闭友盟默认的错误捕获
        MobclickAgent.setCatchUncaughtExceptions(false)
        if (!isDebug) {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
    }

    private fun initX5WebView() {
        // The X5 WebView is set up before the 64-bit ABI compatibility step runs.
        X5WebView.init(this)
        Abi64WebViewCompat.obliterate()
    }

    private fun initAuth() {
        val userService = AppServiceManager.getInstance().userService
        // Runs only for a logged-in user. An expired session is logged out. Otherwise a stored
        // user is logged in again and tagged in Bugly by mobile number. If the stored user is null
        // and the session is not expired, nothing happens.
        if (userService.isLogin()) {
            val user = userService.getUserInfo()
            if (userService.isAuthExpire()) {
                userService.logout()
            } else if (user != null) {
                Bugly.setUserId(this, user.mobile)
                userService.login(user)
            }
        }
    }

    private fun initLocationFromLocal() {
        // Missing or empty lat/lng become null rather than 0.0, so the locate service can tell
        // "unknown" apart from a real coordinate. Missing codes and names become "".
        val lat = KVUtil.getInstance().getString("lat", null)
        val lng = KVUtil.getInstance().getString("lng", null)
        AppServiceManager.getInstance().locateService.updateLocation(
                KVUtil.getInstance().getString("province_code", "") ?: "",
                KVUtil.getInstance().getString("city_code", "") ?: "",
                KVUtil.getInstance().getString("city_name", "") ?: "",
                if (lat.isNullOrEmpty()) null else lat.toDouble(),
                if (lng.isNullOrEmpty()) null else lng.toDouble()
        )
    }

    private fun initWaitDialog() {
        // Blur is turned off for DialogSettings dialogs.
        DialogSettings.use_blur = false
    }
}
