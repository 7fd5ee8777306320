/*
 * Bridges the H5 pages shown in H5Activity's web view to native features. Construction registers
 * this one handler on the web view under every action name. Each incoming call is parsed as JSON:
 * its "function" field picks a branch in handler, and its "parameters" object is carried along as
 * a string. The branches read login state from the user service, route to app pages, start WeChat
 * or Alipay payment, store share and collection state on the activity, or ask for a permission.
 * Answers reach the page only through the fire-and-forget callHandler wrappers at the bottom,
 * never through the callback passed to handler.
 */
package com.android.yunhu.health.user.module.h5.bridge

import android.Manifest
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
import com.android.solvovan.health.module.core.utils.GlideDownUtil
import com.android.yunhu.health.module.core.utils.RouterUtil
import com.android.yunhu.health.module.core.utils.WechatUtil
import com.android.yunhu.health.module.core.widget.webview.jsbridge.BridgeHandler
import com.android.yunhu.health.module.core.widget.webview.jsbridge.CallBackFunction
import com.android.solvovan.health.user.module.h5.RequestImDoctorInfo
import com.android.solvovan.health.user.module.h5.bean.BridgeBean
import com.android.solvovan.health.user.module.h5.bean.CollectionBean
import com.android.solvovan.health.user.module.h5.bean.ShareContentBean
import com.android.solvovan.health.user.module.h5.listener.ToImSucceedListener
import com.android.solvovan.health.user.module.h5.view.H5Activity
import com.android.solvovan.health.user.module.h5.view.YHScrollWebView
import com.android.yunhu.health.user.module.h5.widget.OpenExternalMapUtils
import com.solvavex.android.arch.lib.utils.AppUtil
import com.solvavex.utils.log.MPLog
import com.tencent.smtt.sdk.WebSettings

import org.json.JSONObject

/**
 * js调原生 处理类
 */
class YHBridgeHandler(activity: H5Activity) : BridgeHandler {
    /**
     * Host activity whose share, collection, action bar and Alipay handler fields the branches
     * write to; it is also the context for PayTask, the permission check and map navigation.
     */
    var activity: H5Activity = activity
    /**
     * Taken from the activity once, at construction, so activity.webView must already exist when
     * this handler is built; all registration and outbound calls go through this instance.
     */
    var webView: YHScrollWebView = activity.webView

    /**
     * Every name maps to this same object, so the registered name only decides that a call reaches
     * handler. The branch is then chosen by the "function" field inside the payload. A registered
     * name with no matching branch, such as bookingClinic or goComment, falls into the empty else.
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
        webView.registerHandler("returnAppId", this)
        webView.registerHandler("addPatient", this)
        webView.registerHandler("jumpApp", this)
        webView.registerHandler("saveImageToLocal", this)
        webView.registerHandler("statusBarColor", this)
        webView.registerHandler("clientReport", this)
        webView.registerHandler("chatNow", this)
    }

    /**
     * Empty data is ignored, and data that fails to parse returns after printing the stack trace.
     * A missing "parameters" object becomes "{}", so each branch's JSONObject(bean.parameters)
     * gets an empty object instead of failing, and optString then yields "" and optInt 0 for
     * absent keys.
     */
    override fun handler(data: String, function: CallBackFunction) {
        MPLog.d("js====$data")
        if (!TextUtils.isEmpty(data)) {
            val json = try {
                JSONObject(data)
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }
            val bean = BridgeBean(json.optString("function"), "Native", json.optJSONObject("parameters")?.toString() ?: "{}")
            // 获取用户
            val userService = AppServiceManager.getInstance().userService
            when (bean.function) {
                // 获取登录信息（token）
                "getLoginToken" -> {
                    try {
                        // A logged-out user is sent to the login page and the method returns, so
                        // the page receives no token in that case.
                        if (!userService.isLogin()) {
                            AppServiceManager.getInstance().userService.logout()
                            RouterUtil.navigation("/login/main")
                            return
                        }
                        // 发送登录信息 给H5
                        val json = JSONObject(bean.parameters)
                        // The page can pass back a code from its own request. A code of 403 logs
                        // the user out, opens login and shows msg. With no code key, optInt gives
                        // 0 and the token is sent as normal.
                        val code = json.optInt("code")
                        val msg = json.optString("msg")
                        if (code == 403) {
                            AppServiceManager.getInstance().userService.logout()
                            RouterUtil.navigation("/login/main")
                            ToastUtil.showShortSafe(msg)
                            return
                        }
                        // device_type is fixed at 1 here, while setTokenAfterLogin takes it from
                        // NetParamConstant.DeviceType.
                        val jsonObject = JSONObject()
                        val userInfo = userService.getUserInfo()
                        jsonObject.putOpt("device_type", 1)
                        jsonObject.putOpt("version", AppUtil.getVersionName())
                        jsonObject.putOpt("salt", userInfo?.salt)
                        jsonObject.putOpt("token", userInfo?.token)
                        jsonObject.putOpt("mobile", userInfo?.mobile)
                        sendToken(jsonObject.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // 检验登录状态 data : ''
                "isLogin" -> {
                    try {
                        val userInfo = userService.getUserInfo()
                        // 未登录时token为空串
                        val token = if (userService.isLogin()) userInfo?.token else ""
                        val jsonObject = JSONObject()
                        jsonObject.putOpt("device_type", 1)
                        jsonObject.putOpt("version", AppUtil.getVersionName())
                        jsonObject.putOpt("salt", userInfo?.salt)
                        jsonObject.putOpt("token", token)
                        sendToken(jsonObject.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // H5支付
                "h5Pay" -> {
                    try {
                        MPLog.d("转换前：" + json.toString())
                        val jsonObject = JSONObject(bean.parameters)
                        // 支付渠道 2=微信；3=支付宝
                        val paymentType = jsonObject.optInt("payment_type")
                        // 支付子渠道 0=app；21=微信二清
                        val paymentSubType = jsonObject.optInt("payment_sub_type")
                        // 支付来源
                        val paySource = jsonObject.optInt("payment_reason")
                        // Stored in shared state before any payment starts; a missing
                        // payment_reason stores 0.
                        SPConstant.LiveData.PAY_REASON = paySource

                        // An absent data object makes this assignment throw. The catch below then
                        // shows the order-data error toast before the channel is even checked.
                        val jsonData: JSONObject = jsonObject.optJSONObject("data")
                        if (paymentType == 2) { // 微信支付
                            // H5支付标志
                            SPConstant.LiveData.WX_PAY_STATUS.postValue(1)

                            // Sub-types other than 0 and 21 launch nothing and show no message.
                            if (paymentSubType == 0) { // 微信APP支付
                                WechatUtil.wxPay(jsonData)
                            } else if (paymentSubType == 21) { // 微信二清
                                // 微信二清小程序
                                WechatUtil.wechatMiniProgram("pages/pay/index?pay_info=$jsonData")
                            }
                        } else if (paymentType == 3) {
                            // params holds the order string that is passed unchanged to
                            // PayTask.payV2. For Alipay, only sub-type 0 does anything.
                            val orderInfo = jsonData.optString("params")
                            // 支付宝支付
                            if (paymentSubType == 0) {
                                // payV2 blocks until the payment UI returns, so it runs on the
                                // networkIO executor. The outcome goes to activity.aliPayHandler
                                // with what set to 0 when resultStatus is 9000 and -1 otherwise;
                                // memo is the obj in both cases.
                                val payRunnable = Runnable {
                                    val payTask = PayTask(activity)
                                    val result = payTask.payV2(orderInfo, true)
                                    val msg = Message.obtain()
                                    // 判断resultStatus 为9000则代表支付成功
                                    if ("9000" == result["resultStatus"]) {
                                        msg.what = 0
                                        msg.obj = result["memo"]
                                    } else {
                                        msg.what = -1
                                        msg.obj = result["memo"]
                                    }
                                    activity.aliPayHandler.sendMessage(msg)
                                }
                                AppExecutors.getInstance().networkIO().execute(payRunnable)
                            }
                        } else {
                            // Reached for any payment_type other than 2 or 3, including 0 when the
                            // key is missing.
                            ToastUtil.showShortSafe("不支持该支付方式")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ToastUtil.showShortSafe("支付订单数据异常")
                    }
                }

                // 分享内容
                /**
                 * title	String	分享标题
                description	String	分享的描述
                thumb	String	分享图片
                url	String	需要分享的链接
                 *
                 */
                "shareContent" -> {
                    try {
                        val json = JSONObject(bean.parameters)
                        val title = json.optString("title")
                        val desc = json.optString("description")
                        val image = json.optString("thumb")
                        val urlH5 = json.optString("pdfurl")
                        // pdfurl wins over url. For example, {"pdfurl":"","url":"a"} shares a,
                        // while a non-empty pdfurl is shared even when url is also set.
                        val url = if (TextUtils.isEmpty(urlH5)) json.optString("url") else urlH5
                        val mMiniProgramStatus = json.optInt("mini_program_status")
                        // Nothing is shared here; the content is only stored on the activity,
                        // replacing any earlier value.
                        activity.mCurShareContent = ShareContentBean(title, desc, image, url, mMiniProgramStatus)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // 设置收藏状态 data
                "setCollectionStatus" -> {
                    try {
                        // This branch reads the raw data rather than bean.parameters. A missing
                        // parameters object throws on jsonParam, and the catch leaves both the
                        // action bar and mCurCollection unchanged.
                        val json = JSONObject(data)
                        val jsonParam = json.optJSONObject("parameters")
                        val collectionStatus = jsonParam.optInt("collection_status")
                        val type = jsonParam.optLong("type")
                        val detailId = jsonParam.optString("detail_id")
                        // Only collection_status 1 shows the collected state; 0 or any other value
                        // shows not collected. The raw value is still kept in CollectionBean.
                        activity.mActionBarHelper.setCollectionStatus(collectionStatus == 1)
                        activity.mCurCollection = CollectionBean(collectionStatus, type, detailId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // 地图导航
                /**
                 *    name:   //目标地点名称
                lng:  //目标地点经度
                lat:  //目标地点纬度
                 */
                "mapNavigation" -> {
                    try {
                        val parseObject = JSONObject(bean.parameters)
                        // The origin is the last position held in NetParamConstant, labelled 我的位置.
                        // The destination strings are passed as received and are empty when
                        // missing.
                        val latitude = NetParamConstant.lat
                        val longitude = NetParamConstant.lng
                        val tolongitude = parseObject.optString("lng")
                        val tolatitude = parseObject.optString("lat")
                        val cityname = "治多星"
                        val name = parseObject.optString("name")
                        OpenExternalMapUtils.openMapDirection(activity, longitude, latitude, "我的位置", tolongitude, tolatitude, name, cityname)
                    } catch (e: Exception) {
                    }
                }

                // 消息列表
                "toMessage" -> {
                    // Uses the same login gate as the message case of jumpApp.
                    if (userService.isLogin()){
                        RouterUtil.navigation("/profile/message")
                    }else{
                        RouterUtil.navigation("/login/main")
                    }
                }

                // 获取病人信息（是否需要登陆？？？）
                "getPatient" -> {
                    if (userService.isLogin()){
                        RouterUtil.navigation("/profile/patientmanage")
                    }else{
                        RouterUtil.navigation("/login/main")
                    }
                }

                // 返回上一层
                "goBack" -> if (webView.canGoBack()) {
                    // The cache is turned off before going back, so the previous page is fetched
                    // again rather than shown from cache. This mode stays set on the web view for
                    // later loads. With no history, the activity closes.
                    val settings = webView.settings
                    settings.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
                    webView.goBack()
                } else {
                    activity.finish()
                }

                // 与医生聊天 data { doctor_uid }
                "consultDoctor" -> {
                    // No try is needed here because bean.parameters is always valid JSON text. A
                    // missing doctor_uid passes "" to getDoctor.
                    val json = JSONObject(bean.parameters)
                    val doctorUid = json.optString("doctor_uid")
                    RequestImDoctorInfo.getInstance().getDoctor(doctorUid)
                }
                // 返回APP首页    data不存在
                "toAppIndex" -> RouterUtil.navigation("/main/main")

                // 跳转至选择城市页面
                "toLocation" -> RouterUtil.navigation("/location/selectprovince")

                // 设置分享  data格式参照shareContent
                // title 分享的标题  desc 分享的描述  thumb 分享的图片  url 分享的链接
                "shareSpecificAction" -> try {
                    // Unlike shareContent, this branch stores the content, shares it at once and
                    // marks isActivityShare. A shareType of "1" sends through wechatShare; any
                    // other value, including a missing one, sends through wechatCircleShare.
                    val parseObject = JSONObject(bean.parameters)
                    val title = parseObject.optString("title")
                    val desc = parseObject.optString("description")
                    val thumb = parseObject.optString("thumb")
                    val url = parseObject.optString("pdfurl")
                    val picUrl = parseObject.optString("shareType")
                    val url1 = if (TextUtils.isEmpty(url)) parseObject.optString("url") else url
                    val mMiniProgramStatus = parseObject.optInt("mini_program_status")
                    activity.mCurShareContent = ShareContentBean(title, desc, thumb, url1, mMiniProgramStatus)
                    if ("1" == picUrl) {
                        // Null fields of the share bean are passed as empty strings.
                        activity.mCurShareContent?.let {
                            WechatUtil.wechatShare(activity.webView, it.shareUrl ?: "", it.title ?: "", it.content ?: "", it.image ?: "")
                        }
                    } else {
                        activity.mCurShareContent?.let {
                            WechatUtil.wechatCircleShare(activity.webView, it.shareUrl ?: "", it.title ?: "", it.content ?: "", it.image ?: "")
                        }
                    }
                    activity.isActivityShare = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // 获取微信APPID 给H5 data 为空
                "returnAppId" -> {
                    // Sends a fixed value to the page through the returnAppId outbound call; no
                    // parameters are read.
                    returnAppId("YOUR_WECHAT_APP_ID")
                }

                "addPatient" -> RouterUtil.navigation("/profile/editpatient")

                // 跳转：data : { nid 页面标识 }
                "jumpApp" -> try {
                    val parseObject = JSONObject(bean.parameters)
                    val nid = parseObject.optString("nid")
                    // Unknown or missing nid values do nothing.
                    when (nid) {
                        "index"-> {
                            RouterUtil.navigation("/main/main")
                            // Clears any pending tab redirect after navigating home. Setting value
                            // directly, unlike postValue, has to run on the main thread.
                            SPConstant.LiveData.REDIRECT_TAB_INDEX.value = null
                        }
                        "message"-> RouterUtil.navigation(if (userService.isLogin()) "/profile/message" else "/login/main")
                        "search" -> {
                            val mbundle = Bundle()
                            // from 2 and type mall are the extras the search page receives.
                            mbundle.putInt("from", 2)
                            mbundle.putString("type", "mall")
                            RouterUtil.navigation2("/search/main", mbundle)
                        }
                    }
                } catch (e: Exception) {
                }


                // 图片保存   data : {image_url: '0'}
                "saveImageToLocal" -> try {
                    val parseObject = JSONObject(bean.parameters)
                    val imageUrl = parseObject.optString("image_url")
                    // An empty image_url does nothing and sends no result to the page.
                    if (!TextUtils.isEmpty(imageUrl)) {
                        PermissionsUtil.getInstance().checkPermissions(activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), object : PermissionsUtil.IPermissionsResult {
                            override fun passPermissions() {
                                // The download runs off the calling thread. "true" is reported and
                                // the toast shown after downImage returns. If permission is
                                // refused, the page receives nothing.
                                AppExecutors.getInstance().networkIO().execute {
                                    GlideDownUtil.downImage(imageUrl)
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
                // 设置顶部标题栏颜色  data { color: white } white: 白色  black 黑色
                "statusBarColor" -> try {
                    val parseObject = JSONObject(bean.parameters)
                    val color = parseObject.optString("color")
                    // "white" turns dark mode on; any other value, including a missing one, turns
                    // it off.
                    activity.mActionBarHelper.setDarkMode(color == "white")
                } catch (e: Exception) {
                }

                // 我的检测报告
                "clientReport" -> {
                    // When logged out nothing happens, unlike toMessage, which opens login.
                    if (userService.isLogin()){
                        RouterUtil.navigation("/profile/testreport")
                    }
                }
                // 马上咨询
                "chatNow" -> {
                    if (userService.isLogin()){
                        // The activity closes only once the listener reports success. When logged
                        // out, it closes at once after the toast.
                        RequestImDoctorInfo.getInstance().getConsultationDoctorImInfo(object : ToImSucceedListener {
                            override fun toImSucceed() {
                                activity.finish()
                            }
                        })
                    }else{
                        ToastUtil.showShort("用户未登录")
                        activity.finish()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * data = {device_type 1 , version ,salt ,token}
     * 向H5发送登录信息
     */
    fun sendToken(data: String) {
        // Fire-and-forget: the page's reply is ignored. Both getLoginToken and isLogin call this,
        // so the page receives both answers under the same handler name.
        webView.callHandler("sendToken", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * data = {device_type , version ,salt ,token}
     * 设置token使用
     */
    fun setToken(data: String) {
        MPLog.d("js setToken")
        // Same empty-callback pattern as sendToken but under the setToken name; in this code, only
        // setTokenAfterLogin builds its payload.
        webView.callHandler("setToken", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * data = {device_type , version ,salt ,token, s_os, app_key, lng, lat}
     * 向H5设置token及设备、位置参数
     */
    fun setTokenAfterLogin() {
        // Unlike isLogin, the token is sent whenever stored user info exists, without checking
        // isLogin, and becomes "" when there is none.
        val userService = AppServiceManager.getInstance().userService
        val userInfo = userService?.getUserInfo()
        val json = JSONObject()
        json.putOpt("device_type", NetParamConstant.DeviceType)
        json.putOpt("version", AppUtil.getVersionName())
        json.putOpt("salt", userInfo?.salt)
        val token = userInfo?.token ?: ""
        json.putOpt("token", token)
        // s_os reuses the device type value.
        json.putOpt("s_os", NetParamConstant.DeviceType)
        json.putOpt("app_key", NetParamConstant.AppKey)
        json.putOpt("lng", NetParamConstant.lng)
        json.putOpt("lat", NetParamConstant.lat)
        setToken(json.toString())
    }


    /**
     * 刷新商品列表
     */
    fun shopRef(data: String) {
        // This wrapper and the similar ones below forward their string unchanged to the page
        // handler of the given name and ignore the reply.
        webView.callHandler("shopRef", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 取消支付
     * payCancel
     */
    fun payCancel(data: String) {
        webView.callHandler("payCancel", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 网络诊所列表搜索  data-text：搜索的内容
     * searcher
     */
    fun searcher(data: String) {
        webView.callHandler("searcher", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 网络诊所列表返回  data-text：文字
     * topLink
     */
    fun topLink(data: String) {
        webView.callHandler("topLink", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 返回病人信息给H5
     */
    fun returnPatient(data: String) {
        webView.callHandler("returnPatient", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 是否转发状态: 0 转发状态为关闭,1开启转发
     */
    fun activtyShareStatus(status: Int) {
        // The status is sent as its decimal text, so 1 becomes "1", under the sharestatus name.
        webView.callHandler("sharestatus", status.toString(), object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 购物车管理
     */
    fun cartManagement(data: String) {
        webView.callHandler("cartManagement", data, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 返回 cityCode
     */
    fun returnCityCode(cityCode: String) {
        webView.callHandler("returnCityCode", cityCode, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 返回 AppId
     */
    fun returnAppId(appid: String) {
        // Used by the returnAppId branch; the page-side handler shares its name with the inbound
        // action.
        webView.callHandler("returnAppId", appid, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }

    /**
     * 图片保存结果   isSuccess: "true" 是保存成功
     */
    fun saveImageSuccess(isSuccess: String) {
        // Called only from the saveImageToLocal branch in this code, from the executor thread
        // after the download.
        webView.callHandler("saveImageSuccess", isSuccess, object : CallBackFunction {
            override fun onCallBack(data: String) {}
        })
    }
}
