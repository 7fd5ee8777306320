/*
 * Sets up the app's third-party services and saved login at startup, and routes taps on push
 * notifications. initializeInfo runs init on the calling thread: Bugly crash reporting and hot fix
 * (both skipped while isDebug), Umeng analytics, the X5 WebView, restoring or expiring the saved
 * login, and injecting the IM service. It then hands initPush to a pool thread. initPush registers
 * Umeng push and the vendor channels, stores the device token in NetParamConstant, and installs
 * the arrival and click handlers. A click while the app is in the background saves the payload
 * under "UMESSAGE" and sends message 1 to YHandler, which brings the app forward and opens
 * SplashActivity.
 */
package com.android.yunhu.health.user

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import androidx.core.content.ContextCompat

import com.android.yunhu.health.lib.base.utils.Abi64WebViewCompat
import com.android.yunhu.health.lib.utils.CrashUtil
import com.android.solvovan.health.lib.utils.TimeoutFixUtil
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.yunhu.health.module.core.utils.PushJumpPageUtil
import com.android.yunhu.health.module.core.widget.webview.X5WebView
import com.android.yunhu.health.user.module.im.service.ImServerImpl
import com.android.yunhu.health.user.module.splash.view.SplashActivity
import com.solvavex.android.arch.lib.base.utils.KVUtil
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.tencent.bugly.beta.interfaces.BetaPatchListener
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.message.IUmengRegisterCallback
import com.umeng.message.MsgConstant
import com.umeng.message.PushAgent
import com.umeng.message.UHandler
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage

import java.util.concurrent.Executors

import org.android.agoo.huawei.HuaWeiRegister
import org.android.agoo.mezu.MeizuRegister
import org.android.agoo.xiaomi.MiPushRegistar

class InitializeInfo(private val application: Application) {

    private var myApplication: Application = application
    /**
     * Decides the log switches, the Bugly path and Umeng page collection. It starts false and this
     * class never assigns it, so the non-debug branches are the ones that run.
     */
    private var isDebug: Boolean = false

    /**
     * Bound to the main looper, so YHandler.handleMessage runs on the main thread whichever thread
     * sends the message.
     */
    private val handler: YHandler = YHandler(Looper.getMainLooper())

    fun getMyApplication(): Application {
        return myApplication
    }

    inner class YHandler(looper: Looper) : Handler(looper) {
        /**
         * Only what == 1 is acted on. A null message or any other code does nothing, and any
         * exception from moving the task or starting the activity is swallowed.
         */
        override fun handleMessage(msg: Message?) {
            try {
                if (msg != null) {
                    if (msg.what == 1) {
                        AppUtil.moveApp2Foreground(myApplication, "com.android.yunhu.health.user")
                        //从后台唤醒，打开启动页
                        ContextCompat.startActivity(myApplication, Intent(myApplication, SplashActivity::class.java).apply {
                            // Android requires FLAG_ACTIVITY_NEW_TASK here because the activity is
                            // started from the Application context rather than from an Activity.
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }, null)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun installTinker() {
        Beta.installTinker()
    }

    private fun fixTimeoutException() {
        TimeoutFixUtil.fixTimeoutException()
    }

    private fun checkProcess() {
        // init finishes before push setup is queued, so crash reporting, login state and the IM
        // service are in place first. initPush may still be running on the pool thread after
        // initializeInfo returns.
        init()
        Executors.newFixedThreadPool(5).execute {
            initPush()
        }
    }

    fun initializeInfo() {
        checkProcess()
        Log.d("hahahhahahhaha","最后一步")

    }

    /**
     * 异常采集
     */
    private fun initCrashLog() {
        CrashUtil.getInstance().init()
    }

    /**
     * 日志
     */
    private fun initDevLog() {
        MPLog.init(myApplication)
        MPLog.getConfig()
                .setLogSwitch(isDebug)
    }

    private fun initBugly() {
        // versionName is null when getPackageInfo returns null. In debug only the "-debug" suffix
        // is added and no Bugly setup runs; otherwise the hot fix and crash report are initialised
        // with this version.
        val packageInfo = AppUtil.getPackageInfo()
        var versionName = packageInfo?.versionName
        if (isDebug) {
            // 版本名
            versionName = "$versionName-debug"
        } else {
            initHotFix()
            CrashReport.initCrashReport(myApplication, "YOUR_BUGLY_APP_ID", isDebug)
            CrashReport.setAppVersion(myApplication, versionName)
        }
    }

    private fun initHotFix() {
        // 开启热更新
        Beta.enableHotfix = true
        // 自动下载补丁
        Beta.canAutoDownloadPatch = true
        // 自动应用补丁
        Beta.canAutoPatch = true
        Beta.canNotifyUserRestart = true
        // Every patch callback is empty, so download, apply and rollback events have no effect in
        // this class.
        Beta.betaPatchListener = object : BetaPatchListener {
            override fun onPatchReceived(path: String?) {

            }

            override fun onDownloadSuccess(msg: String?) {

            }

            override fun onDownloadFailure(msg: String?) {

            }

            override fun onDownloadReceived(received: Long, total: Long) {

            }

            override fun onApplyFailure(msg: String?) {

            }

            override fun onApplySuccess(msg: String?) {

            }

            override fun onPatchRollback() {

            }

        }
        if (isDebug) {
            Bugly.setIsDevelopmentDevice(myApplication, isDebug)
        }
        // The Beta flags and listener above are all assigned before this Bugly.init call.
        Bugly.init(myApplication, "YOUR_BUGLY_APP_ID", isDebug)
    }

    /**
     * x5内核初始化
     */
    private fun initX5WebView() {
        X5WebView.init(myApplication)
        Abi64WebViewCompat.obliterate()
    }

    /**
     * 初始化授权信息
     */
    private fun initAuth() {
        AppServiceManager.getInstance().getUserService().apply {
            // Expired auth logs the user out. A valid session with stored user info tags Bugly
            // with the mobile number and calls login again with that info. A user who is not
            // logged in is left untouched.
            if (this.isLogin()) {
                val userInfo = this.getUserInfo()
                if (this.isAuthExpire()) {
                    this.logout()
                } else if (userInfo != null) {
                    Bugly.setUserId(myApplication, userInfo.mobile)
                    this.login(userInfo)
                }
            }
        }
    }

    private fun initAnalytics() {
        //关闭友盟的异常捕获
        MobclickAgent.setCatchUncaughtExceptions(false)
        if (!isDebug) {
            //设置页面收集模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        }
    }

    private fun initLocationFromLocal() {
        // A missing or empty lat or lng becomes a null coordinate; for example, a stored "31.2"
        // becomes 31.2. The three codes fall back to "" when absent.
        val lat = KVUtil.getInstance().getString("lat", null)
        val lng = KVUtil.getInstance().getString("lng", null)
        AppServiceManager.getInstance().getLocateService().updateLocation(
                KVUtil.getInstance().getString("province_code", "") ?: "",
                KVUtil.getInstance().getString("city_code", "") ?: "",
                KVUtil.getInstance().getString("city_name", "") ?: "",
                lat?.isNotEmpty()?.let { if (it) lat.toDouble() else null }
                , lng?.isNotEmpty()?.let { if (it) lng.toDouble() else null }
        )
    }

    private fun initPush() {
        // 友盟SDK日志开关
        UMConfigure.setLogEnabled(isDebug)
        // 初始化友盟基础组件库
        UMConfigure.init(myApplication, "YOUR_UMENG_APP_KEY", "MeHealth",
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET")
        val mPushAgent = PushAgent.getInstance(myApplication)

        //小米通道
        MiPushRegistar.register(myApplication, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY")
        // 注册华为通道
        HuaWeiRegister.register(myApplication)
        // 注册魅族推送
        MeizuRegister.register(myApplication, "YOUR_MEIZU_APP_ID", "YOUR_MEIZU_APP_KEY")
        mPushAgent.setNotificationPlaySound(MsgConstant.NOTIFICATION_PLAY_SERVER) //设置声音
        mPushAgent.setNotificationPlayLights(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE) //设置灯光
        mPushAgent.setNotificationPlayVibrate(MsgConstant.NOTIFICATION_PLAY_SDK_ENABLE) //设置震动
        // Push notifications are shown even while the app is in the foreground.
        mPushAgent.isNotificaitonOnForeground = true

        //注册推送服务 , 每次调用register方法都会回调该接口
        mPushAgent.register(object : IUmengRegisterCallback {
            override fun onSuccess(deviceToken: String?) {
                MPLog.i("注册成功：deviceToken：-------->  $deviceToken")
                // The token is kept globally for network request parameters. On failure, the
                // DeviceID set elsewhere is used instead.
                NetParamConstant.DeviceToken = deviceToken!!
            }

            override fun onFailure(p0: String?, p1: String?) {
                MPLog.i("注册失败：-------->  p0:$p0,01:$p1")
                //如果注册失败，使用临时deviceID
                NetParamConstant.DeviceToken = NetParamConstant.DeviceID
            }
        })
        mPushAgent.messageHandler = object : UmengMessageHandler() {
            /**
             * 通知的回调方法（通知送达时会回调）
             */
            override fun handleMessage(context: Context?, msg: UMessage?) {
                try {
                    super.handleMessage(context, msg)
                    // The value posted is null; the post only signals that a message arrived.
                    // postValue may be called off the main thread, and observers receive the
                    // change on the main thread. Exceptions are printed, not rethrown.
                    SPConstant.LiveData.MESSAGE_ARRIVED.postValue(null)
                    MPLog.d("message ======" + msg?.toString())
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        /**
         * 该回调用来获取消息被点击或者被清除的事件
         */
        mPushAgent.notificationClickHandler = object : UHandler {
            override fun handleMessage(context: Context?, msg: UMessage) {
                try {
                    // 打开Activity
                    if (msg.clickOrDismiss) {
                        //判断是否活着
                        val alive = AppUtil.isAppAlive(myApplication, "com.android.yunhu.health.user")
                        if (alive) {
                            //程序存活 判断前后台
                            if (AppUtil.isForeground(myApplication, "com.android.yunhu.health.user")) {
                                //前台
                                val custom = msg.custom
                                // In the foreground, the custom payload goes straight to
                                // PushJumpPageUtil for navigation.
                                PushJumpPageUtil.handleNotificationMessage(custom)
                            } else {
                                //后台
                                val processName = AppUtil.getProcessName(ContextUtil.get())
                                // Only the process whose name equals the package saves the payload
                                // and wakes the app, so any other process of the app ignores the
                                // click.
                                if (processName == "com.android.yunhu.health.user") {
                                    // The payload is stored before the wake-up message is sent, so
                                    // it is already saved when SplashActivity starts through
                                    // YHandler.
                                    KVUtil.getInstance().putString("UMESSAGE", msg.custom)
                                    val message = Message()
                                    message.what = 1
                                    handler.sendMessage(message)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun init() {
        /**
         * 崩溃采集接入Bugly
         */
        initBugly()
        /**
         * 友盟统计
         */
        initAnalytics()
        initX5WebView()
        initAuth()
        // Registers ImServerImpl as the IM implementation held by AppServiceManager.
        AppServiceManager.getInstance().injectHX(ImServerImpl())
    }

}
