/*
 * Connects an H5Fragment's web page to native features. On construction the class registers itself
 * as the one handler for a fixed list of bridge names, so every registered call from the page
 * arrives in handler. handler parses the message JSON and dispatches on its "function" field to
 * routing, login checks, sharing, payment, map navigation, status-bar mode or image saving.
 * Replies go back to the page through the small helper methods below, not through the
 * CallBackFunction passed in; each helper invokes a named page-side handler with an empty
 * callback. Share content, collection state, the activity-share flag and Alipay results are
 * written into fields of the fragment, which reads them later.
 */
package com.android.yunhu.health.user.module.h5.bridge

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.os.Message
import android.text.TextUtils

import com.alipay.sdk.app.PayTask
import com.android.yunhu.health.lib.base.utils.AppExecutors
import com.android.yunhu.health.lib.utils.PermissionsUtil
import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.constant.SPConstant
import com.android.solvovan.health.module.core.manager.AppServiceManager
import com.android.solvovan.health.module.core.network.interceptor.NetParamConstant
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.yunhu.health.module.core.widget.webview.jsbridge.BridgeHandler
import com.android.yunhu.health.module.core.widget.webview.jsbridge.CallBackFunction
import com.android.solvovan.health.user.module.h5.bean.BridgeBean
import com.android.solvovan.health.user.module.h5.bean.CollectionBean
import com.android.solvovan.health.user.module.h5.bean.ShareContentBean
import com.android.yunhu.health.user.module.h5.view.H5Fragment
import com.android.solvovan.health.user.module.h5.view.YHScrollWebView
import com.android.yunhu.health.user.module.h5.widget.OpenExternalMapUtils
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.utils.log.MPLog
import com.android.solvovan.health.module.core.utils.GlideDownUtil
import com.tencent.smtt.sdk.WebSettings

import org.json.JSONObject

/**
 * Holds the fragment it serves, and reaches into several of the fragment's members: webView,
 * mActionBarHelper, mCurShareContent, mCurCollection, isActivityShare, aliPayHandler,
 * getPatientList and finish.
 */
class H5FragmentBridgeHandler(var fragment: H5Fragment) : BridgeHandler {
    /**
     * Read once at construction, so fragment.webView must already exist by then, and every
     * registerHandler and callHandler call targets this instance.
     */
    var webView: YHScrollWebView = fragment.webView

    /**
     * Every name shares this handler, and handler routes on the "function" key inside the message,
     * not on the registered name that was called. A function with a when branch but no
     * registration here is still reachable if the page sends it under a registered name.
     */
    init {
        webView.registerHandler("isLogin", this)
        webView.registerHandler("getLoginToken", this)
        webView.registerHandler("shareContent", this)
        webView.registerHandler("h5Pay", this)
        webView.registerHandler("setCollectionStatus", this)
        webView.registerHandler("mapNavigation", this)
        webView.registerHandler("bookingClinic", this)
        webView.registerHandler("getPatient", this)
        webView.registerHandler("doctorDetails", this)
        webView.registerHandler("clinicDetails", this)
        webView.registerHandler("goComment", this)
        webView.registerHandler("goBack", this)
        webView.registerHandler("consultDoctor", this)
        webView.registerHandler("toMessage", this)
        webView.registerHandler("toAppIndex", this)
        webView.registerHandler("toLocation", this)
        webView.registerHandler("shareSpecificAction", this)
        webView.registerHandler("returnAppId", this)//返回appid
        webView.registerHandler("addPatient", this)
        webView.registerHandler("jumpApp", this)
        webView.registerHandler("saveImageToLocal", this)
        webView.registerHandler("statusBarColor", this)
        webView.registerHandler("clientReport", this)
        webView.registerHandler("chatNow", this)
    }

    /**
     * Null, empty or unparsable data does nothing; a parse failure only prints the stack trace.
     * The function callback is never invoked, so the page gets no direct reply from this method.
     */
    override fun handler(data: String?, function: CallBackFunction?) {
        MPLog.d("js====$data")
        if (!TextUtils.isEmpty(data)) {
            val json = try {
                JSONObject(data)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            // optString gives "" when the key is missing, which matches no branch, so the message
            // is ignored.
            val funName = json.optString("function")
            val p = json.optJSONObject("parameters")
            // A missing or non-object "parameters" becomes "{}". Because param is always the text
            // of a JSON object, later JSONObject(param) calls parse it again without error, and
            // missing keys read as "" or 0.
            val param = p?.toString() ?: "{}"

            val bean = BridgeBean(funName, "Native", param)

            // Looked up once per message and used by the login-gated branches below.
            val userService = AppServiceManager.getInstance().userService

            when (bean.function) {
                //本地图片保存
                "saveImageToLocal" -> {
                    try {
                        val params = bean.parameters
                        val `object` = JSONObject(params)
                        val pic = `object`.optString("image_url")
                        if (!TextUtils.isEmpty(pic)) {
                            // Runs only when image_url is non-empty. On grant, the download runs
                            // on the networkIO executor so it stays off the calling thread, and
                            // then the page is sent "true" through saveImageSuccess. On denial,
                            // only a toast is shown.
                            PermissionsUtil.getInstance().checkPermissions(fragment, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionsUtil.IPermissionsResult {
                                override fun passPermissions() {
                                    AppExecutors.getInstance().networkIO().execute {
                                        GlideDownUtil.downImage(pic)
                                        saveImageSuccess("true")
                                        ToastUtil.showLongSafe("保存成功")
                                    }
                                }

                                override fun forbidPermissions() {
                                    ToastUtil.showShortSafe("没有权限写入文件，请允许权限再进行操作")
                                }
                            })

                        }

                    } catch (e: Exception) {
                    }
                }
                "chatNow" -> {
                    // Placeholder behaviour: shows a toast with the function name and nothing
                    // else.
                    ToastUtil.showLong("chatNow")
                }
                "statusBarColor" -> {
                    try {
                        //白色 white  黑色black
                        val color = JSONObject(param).optString("color")
                        // Only the exact string "white" turns dark mode on; "black", any other
                        // value or a missing color turns it off.
                        fragment.mActionBarHelper.setDarkMode(color == "white")
                    } catch (e: java.lang.Exception) {
                    }
                }
                // 调起外部地图导航
                "mapNavigation" -> {
                    try {
                        val params = bean.parameters
                        val `object` = JSONObject(params)
                        // The origin is the last location cached in NetParamConstant, and the
                        // destination comes from the page's lng, lat and name, each "" if missing.
                        // A detached fragment makes the Activity cast throw, and the empty catch
                        // then ignores the request.
                        OpenExternalMapUtils.openMapDirection(fragment.activity as Activity,
                                NetParamConstant.lng,
                                NetParamConstant.lat,
                                "我的位置",
                                `object`.optString("lng"),
                                `object`.optString("lat"),
                                `object`.optString("name"),
                                "健康助手")
                    } catch (e: java.lang.Exception) {
                    }
                }
                "clientReport" -> {
                    ToastUtil.showLong("clientReport")
                }
                "goBack" -> {
                    // Inside the web history it switches the cache mode to LOAD_NO_CACHE before
                    // goBack, so the previous page is fetched again rather than served from cache.
                    // The mode stays set for later loads. With no history, the fragment is
                    // finished instead.
                    if (webView.canGoBack()) {
                        val webSettings = webView.settings
                        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                        webView.goBack()
                    } else {
                        fragment.finish()
                    }
                }
                "toLocation" -> {
                    // Fixed route opened with no parameters; the page's parameters are ignored.
                    RouterUtil.navigation("/location/selectprovince")
                }
                "toAppIndex" -> {
                    RouterUtil.navigation("/main/main")
                }
                "addPatient" -> {
                    RouterUtil.navigation("/profile/editpatient")
                }
                "getPatient" -> {
                    // Logged-in users go to patient management; everyone else is sent to the login
                    // route.
                    if (userService.isLogin()) {
                        RouterUtil.navigation("/profile/patientmanage")
                    } else {
                        RouterUtil.navigation("/login/main")
                    }
                }
                //跳转app功能页
                "jumpApp" -> {
                    try {
                        //nid 跳转描述字段 index 首页 search 专卖店 message 消息
                        val nid = JSONObject(param).optString("nid")
                        // An nid other than index, search or message falls through without doing
                        // anything.
                        when (nid) {
                            "index" -> {
                                // After opening the main route, the next line clears
                                // REDIRECT_TAB_INDEX.
                                RouterUtil.navigation("/main/main")
                                // 重定向界面
                                SPConstant.LiveData.REDIRECT_TAB_INDEX.value = null
                            }

                            "search" -> {//跳转搜索页面  进入商城
                                val bundle = Bundle()
                                // The search route receives from=2 and type="mall" through
                                // navigation2, which is the only route here that takes a Bundle.
                                bundle.putInt("from", 2)
                                bundle.putString("type", "mall")
                                RouterUtil.navigation2("/search/main", bundle)
                            }
                            //进入系统消息
                            "message" -> {
                                if (userService.isLogin()) {
                                    RouterUtil.navigation("/profile/message")
                                } else {
                                    RouterUtil.navigation("/login/main")
                                }
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
                "consultDoctor" -> {
                    //跳转在线问诊
                    val params = bean.parameters
                    // No try block is needed here, because parameters is always valid object JSON.
                    // A missing doctor_uid reaches getPatientList as "".
                    val `object` = JSONObject(params)
                    val doctor_id = `object`.optString("doctor_uid")
                    fragment.getPatientList(doctor_id)
                }
                "toMessage" -> {
                    if (userService.isLogin()) {
                        RouterUtil.navigation("/profile/message")
                    } else {
                        RouterUtil.navigation("/login/main")
                    }
                }
                //切换收藏状态
                "setCollectionStatus" -> {
                    try {
                        // Reads "parameters" from the raw message again rather than from param. If
                        // it is absent, obj is null, and the exception this throws is caught and
                        // only logged.
                        val obj = JSONObject(data).optJSONObject("parameters")
                        // collection_status 1 marks the item as collected; 0, a missing value or
                        // any other number marks it as not collected.
                        val collectionStatus = obj.optInt("collection_status")
                        val mType = obj.optLong("type")
                        val detailId = obj.optString("detail_id")
                        fragment.mActionBarHelper.setCollectionStatus(collectionStatus == 1)
                        // Stored on the fragment so that later collection actions use this type
                        // and detail_id.
                        fragment.mCurCollection = CollectionBean(collectionStatus, mType, detailId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                //分享
                "shareContent" -> {
                    try {
                        val params = bean.parameters
                        val `object` = JSONObject(params)
                        val title = `object`.optString("title")
                        val content = `object`.optString("description")
                        val image = `object`.optString("thumb")
                        val pdfurl = `object`.optString("pdfurl")
                        // A non-empty pdfurl wins over url. For example, pdfurl "a.pdf" with url
                        // "b" shares "a.pdf", while an empty pdfurl shares "b".
                        val share = if (TextUtils.isEmpty(pdfurl)) `object`.optString("url") else pdfurl
                        val miniProgramStatus = `object`.optInt("mini_program_status")//是否支持小程序分享
                        // Only records the content on the fragment; no share is started from this
                        // branch.
                        fragment.mCurShareContent = ShareContentBean(title, content, image, share, miniProgramStatus)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                //分享具体类型 ,PDF走超链接
                "shareSpecificAction" -> {
                    try {
                        val params = bean.parameters
                        val `object` = JSONObject(params)
                        val title = `object`.optString("title")
                        val content = `object`.optString("description")
                        val image = `object`.optString("thumb")
                        val pdfurl = `object`.optString("pdfurl")
                        val type = `object`.optString("shareType") //分享类型
                        val share = if (TextUtils.isEmpty(pdfurl)) `object`.optString("url") else pdfurl
                        val miniProgramStatus = `object`.optInt("mini_program_status")//是否支持小程序分享
                        fragment.mCurShareContent = ShareContentBean(title, content, image, share, miniProgramStatus)
                        // shareType "1" shares to a WeChat chat. Any other value, including a
                        // missing one, shares to WeChat Moments through wechatCircleShare. Null
                        // fields are passed as "".
                        if ("1" == type) {
                            fragment.mCurShareContent?.let {
                                WechatUtil.wechatShare(fragment.webView,
                                        it.shareUrl ?: "",
                                        it.title ?: "",
                                        it.content ?: "",
                                        it.image ?: "")
                            }
                        } else {
                            fragment.mCurShareContent?.let {
                                WechatUtil.wechatCircleShare(fragment.webView,
                                        it.shareUrl ?: "",
                                        it.title ?: "",
                                        it.content ?: "",
                                        it.image ?: "")
                            }
                        }
                        // Set after either share call returns, so the fragment can tell that this
                        // share was started by the page.
                        fragment.isActivityShare = true
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                //返回appid
                "returnAppId" -> {
                    // Answers through the returnAppId helper, which calls the page's "returnAppId"
                    // handler with this fixed string.
                    this.returnAppId("YOUR_WECHAT_APP_ID")
                }
                //检查登录
                "isLogin" -> {
                    try {
                        val userBean = userService.getUserInfo()
                        // A logged-out user gets token "", while salt is still read from whatever
                        // user info exists.
                        val token = if (userService.isLogin()) userBean?.token else ""
                        val jsonObject = JSONObject()
                        // device_type is always 1 here; the inline comment gives 1 as Android and
                        // 2 as iOS.
                        jsonObject.putOpt("device_type", 1)//1 android 2 ios
                        jsonObject.putOpt("version", AppUtil.getVersionName())
                        jsonObject.putOpt("salt", userBean?.salt)
                        jsonObject.putOpt("token", token)
                        val str = jsonObject.toString()
                        // Sent through the page's "sendToken" handler instead of a reply on the
                        // incoming callback.
                        sendToken(str)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                //获取token
                "getLoginToken" -> {
                    try {
                        if (userService.isLogin()) {
                            val params = bean.parameters
                            val `object` = JSONObject(params)
                            val codeLogin = `object`.optInt("code")
                            val msg = `object`.optString("msg")
                            // When the page reports code 403, the user is logged out, sent to
                            // login and shown msg, and the early return skips sending a token.
                            if (codeLogin == 403) {
                                AppServiceManager.getInstance().userService.logout()
                                RouterUtil.navigation("/login/main")
                                ToastUtil.showShortSafe(msg)
                                return
                            }
                            val json = JSONObject()
                            val userBean = userService.getUserInfo()
                            json.putOpt("device_type", 1)
                            json.putOpt("version", AppUtil.getVersionName())
                            json.putOpt("salt", userBean?.salt)
                            // Unlike isLogin, this payload also carries mobile, and it is only
                            // built when the user is logged in.
                            json.putOpt("token", userBean?.token)
                            json.putOpt("mobile", userBean?.mobile)
                            val json1 = json.toString()
                            sendToken(json1)
                        } else {
                            // When not logged in, the user is logged out and sent to login, and
                            // nothing is sent back to the page.
                            AppServiceManager.getInstance().userService.logout()
                            RouterUtil.navigation("/login/main")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // 发起支付 h5与app业务支付
                "h5Pay" -> {
                    try {
                        // Logs the whole incoming message, not just parameters.
                        MPLog.d("转换前：${json.toString()}")
                        val params = bean.parameters
                        val `object` = JSONObject(params)
                        val payment_type = `object`.optInt("payment_type")//   2：微信  3：支付宝
                        val payment_sub_type = `object`.optInt("payment_sub_type")//  0 app 支付  21 小程序
                        val payType = `object`.optInt("payment_reason")// 设置支付状态变化原因
                        // The reason is stored globally before any payment starts, so code that
                        // reacts to the payment result can read it.
                        SPConstant.LiveData.PAY_REASON = payType
                        // optJSONObject returns null for a missing "data", and assigning that to a
                        // non-null Kotlin type throws. The catch then shows the order-data error
                        // toast.
                        val data: JSONObject = `object`.optJSONObject("data")
                        when (payment_type) {
                            2 -> {//微信支付
                                // WX_PAY_STATUS is posted as 1 before the WeChat flow is launched.
                                // A sub type other than 0 or 21 still posts this value but
                                // launches nothing.
                                SPConstant.LiveData.WX_PAY_STATUS.postValue(1)
                                when (payment_sub_type) {
                                    //普通 支付
                                    0 -> {
                                        //支付
                                        WechatUtil.wxPay(data)
                                    }
                                    //小程序支付
                                    21 -> {
                                        // The data object's JSON text is appended directly as the
                                        // pay_info query value of the mini-program path.
                                        WechatUtil.wechatMiniProgram("pages/pay/index?pay_info=$data")
                                    }
                                }
                            }

                            3 -> { //支付宝支付
                                // The Alipay order string is taken from data.params, and is "" if
                                // that key is missing.
                                val info = data.optString("params")
                                when (payment_sub_type) {
                                    //普通 支付
                                    0 -> {
                                        //支付宝app支付
                                        val runnable = Runnable {
                                            // payV2 blocks until the Alipay flow ends, which is
                                            // why this runnable runs on the networkIO executor.
                                            // The result reaches the fragment's aliPayHandler with
                                            // what=0 and the memo when resultStatus is "9000", and
                                            // what=-1 with the memo otherwise.
                                            val alipay = PayTask(fragment.activity)
                                            val result = alipay.payV2(info, true)
                                            val msg = Message.obtain()
                                            if ("9000" == result["resultStatus"]) {  //支付成功
                                                msg.what = 0
                                                msg.obj = result["memo"]
                                            } else {     //支付失败
                                                msg.what = -1
                                                msg.obj = result["memo"]
                                            }
                                            fragment.aliPayHandler.sendMessage(msg)
                                        }
                                        AppExecutors.getInstance().networkIO().execute(runnable)
                                    }
                                }

                            }
                            else -> {
                                // Any payment_type other than 2 or 3 only shows a toast. An Alipay
                                // sub type other than 0 does nothing at all.
                                ToastUtil.showShortSafe("不支持该支付方式")
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showShortSafe("支付订单数据异常")
                    }
                }
            }
        }
    }

    /**
     * Sends a login payload to the page's "sendToken" handler; the page's reply is ignored.
     */
    fun sendToken(data: String?) {
        webView.callHandler("sendToken", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * Calls the page's "setToken" handler and ignores the reply. setTokenAfterLogin uses it,
     * whereas handler's login branches use sendToken.
     */
    fun setToken(data: String?) {
        MPLog.d("js setToken")
        webView.callHandler("setToken", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }


    /**
     * 登录成功后 把token 传递给H5
     */
    fun setTokenAfterLogin() {
        // Unlike the isLogin branch, device_type and s_os come from NetParamConstant.DeviceType.
        // The payload also adds app_key and the cached lng and lat, and token falls back to ""
        // when there is no user info.
        val userService = AppServiceManager.getInstance().userService
        val userBean = userService?.getUserInfo()
        var jsonObject = JSONObject()
        jsonObject.putOpt("device_type", NetParamConstant.DeviceType) //1:Android  2:ios
        jsonObject.putOpt("version", AppUtil.getVersionName())
        jsonObject.putOpt("salt", userBean?.salt)
        jsonObject.putOpt("token", userBean?.token ?: "")
        jsonObject.putOpt("s_os", NetParamConstant.DeviceType)
        jsonObject.putOpt("app_key", NetParamConstant.AppKey)
        jsonObject.putOpt("lng", NetParamConstant.lng)
        jsonObject.putOpt("lat", NetParamConstant.lat)
        val json = jsonObject.toString()
        setToken(json)
    }

    /**
     * Forwards data unchanged to the page's "shopRef" handler and ignores the reply.
     */
    fun shopRef(data: String?) {
        webView.callHandler("shopRef", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * Forwards data unchanged to the page's "payCancel" handler and ignores the reply.
     */
    fun payCancel(data: String?) {
        webView.callHandler("payCancel", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * Forwards data unchanged to the page's "searcher" handler and ignores the reply.
     */
    fun searcher(data: String?) {
        webView.callHandler("searcher", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * Forwards data unchanged to the page's "topLink" handler and ignores the reply.
     */
    fun topLink(data: String?) {
        webView.callHandler("topLink", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * Forwards data unchanged to the page's "returnPatient" handler and ignores the reply.
     */
    fun returnPatient(data: String?) {
        webView.callHandler("returnPatient", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    fun activtyShareStatus(status: Int) {
        // The page handler is named "sharestatus", not after this method, and the status is sent
        // as its decimal text; for example, 1 becomes "1".
        webView.callHandler("sharestatus", status.toString(), object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * Forwards data unchanged to the page's "cartManagement" handler and ignores the reply.
     */
    fun cartManagement(data: String?) {
        webView.callHandler("cartManagement", data, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * 传递地区编码
     */
    fun returnCityCode(cityCode: String?) {
        // Passes the code to the page's "returnCityCode" handler as-is, including null.
        webView.callHandler("returnCityCode", cityCode, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    fun returnAppId(appid: String?) {
        // Used by the "returnAppId" branch of handler to answer the page.
        webView.callHandler("returnAppId", appid, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

    /**
     * 通知 H5 本地保存图片的结果
     */
    fun saveImageSuccess(isSuccess: String?) {
        // The save branch of handler calls this with "true" after downImage returns.
        webView.callHandler("saveImageSuccess", isSuccess, object : CallBackFunction {
            override fun onCallBack(data: String?) {

            }
        })
    }

}
