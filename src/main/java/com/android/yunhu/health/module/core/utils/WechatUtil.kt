/*
 * Wraps the WeChat Open SDK for login, payment, mini-program launch and link sharing. One IWXAPI,
 * built when the object initialises, serves login, payment and mini-program requests, while
 * sharing builds a fresh IWXAPI from the context it is given. Every sending path first checks that
 * WeChat is installed and shows a toast instead of sending otherwise. Sharing runs in two steps.
 * shareWeb builds the message and loads a thumbnail with Glide, and only the load callback or a
 * fallback then calls sendReq, which scales the thumbnail and dispatches the request.
 */
package com.android.yunhu.health.module.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.view.View

import com.android.yunhu.health.lib.utils.toast.ToastUtil
import com.android.yunhu.health.module.core.R
import com.android.solvovan.health.module.core.bean.WechatPayBean
import com.android.yunhu.health.module.core.constant.H5UrlConstant
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.solvavex.android.arch.lib.utils.ContextUtil
import com.solvavex.utils.log.MPLog
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.json.JSONObject

object WechatUtil {
    /**
     * Created once during object initialisation, using the application context from ContextUtil.
     */
    val api: IWXAPI = WXAPIFactory.createWXAPI(ContextUtil.get(), "YOUR_WECHAT_APP_ID")

    fun wxLogin(context: Context) {

        val req = SendAuth.Req()
        //授权读取用户信息
        req.scope = "snsapi_userinfo"
        //自定义信息
        req.state = context.packageName
        if (api.isWXAppInstalled) {
            api.sendReq(req)
        } else {
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }
    }

    /*
* 微信支付
* */
    fun wxPay(params: WechatPayBean) {

        //向微信注册应用
        api.registerApp("YOUR_WECHAT_APP_ID")
        // Registration is repeated on every payment call before the request is built.
        val payReq = PayReq()

        if (api.isWXAppInstalled) {
            // Each PayReq field is copied straight from the bean; nothing here checks that the
            // values are non-empty.
            payReq.appId =params.appId
            payReq.partnerId = params.partnerId
            payReq.prepayId = params.prePayId
            payReq.packageValue = params.packageStr
            payReq.nonceStr = params.nonceStr
            payReq.timeStamp = params.timeStamp
            payReq.sign = params.paySign
            api.sendReq(payReq)
        } else {
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }
    }

    /*
* 微信支付
* */
    fun wxPay(jsonObject: JSONObject) {
        val appId = jsonObject.optString("appid")
        val nonceStr = jsonObject.optString("noncestr")
        val orderNo = jsonObject.optString("out_trade_no")
        val packageStr = jsonObject.optString("packagestr")
        val partnerId = jsonObject.optString("partnerid")
        val paySign = jsonObject.optString("sign")
        val prePayId = jsonObject.optString("prepayid")
        val timeStamp = jsonObject.optString("timestamp")
        // optString gives "" for any missing key, so an incomplete JSON still builds a bean and
        // reaches wxPay with empty fields.
        val params = WechatPayBean("", appId, nonceStr, orderNo, packageStr, partnerId, paySign, prePayId, "", timeStamp)

        // Logs the bean as JSON after conversion, before any installed check.
        MPLog.d("转换后："+params.toJson())
        wxPay(params)
    }

    /**
     * 微信小程序
     */
    fun wechatMiniProgram(path:String){
        val req = WXLaunchMiniProgram.Req()
        req.userName = "YOUR_MINI_PROGRAM_ID"  // 小程序原始ID
        req.path = path
        if (api.isWXAppInstalled){
            // H5UrlConstant.ISDEBUG selects the type: debug builds open mini-program type 2, all
            // others type 0.
            if (H5UrlConstant.ISDEBUG){
                req.miniprogramType = 2// 可选打开 开发版，体验版和正式版
            }else{
                req.miniprogramType = 0
            }
            api.sendReq(req)
        }else{
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }
    }

    /**
     * 微信分享-链接分享
     * @param shareUrl 分享跳转链接
     * @param title 分享标题
     * @param desc 内容
     * @param imageUrl 缩略图地址
     */
    fun wechatShare(view: View, shareUrl: String, title: String, desc: String, imageUrl: String) {
        // Always shares through the application context from ContextUtil, not the view's context,
        // for both Glide and the share API.
        shareWeb(ContextUtil.get(), view, shareUrl, title, desc, imageUrl, SendMessageToWX.Req.WXSceneSession)
    }

    fun wechatCircleShare(view: View, shareUrl: String, title: String, desc: String, imageUrl: String) {
        shareWeb(ContextUtil.get(), view, shareUrl, title, desc, imageUrl, SendMessageToWX.Req.WXSceneTimeline)
    }

    /**
     * 微信分享-生成bitmap
     * @param shareUrl 分享跳转链接
     * @param title 分享标题
     * @param desc 内容
     * @param imageUrl 缩略图地址
     */
    private fun shareWeb(
        context: Context,
        view: View,
        shareUrl: String,
        title: String,
        desc: String,
        imageUrl: String,
        scene: Int
    ) {
        // 初始化一个WXWebpageObject对象，填写url
        val webpage = WXWebpageObject()
        // The url, title and description are set once, and the thumbnail is added to this same
        // message later in sendReq.
        webpage.webpageUrl = shareUrl
        // 用WXWebpageObject对象初始化一个WXMediaMessage对象
        val msg = WXMediaMessage(webpage)
        msg.title = title
        msg.description = desc
        try {
            // Glide delivers the bitmap in a callback after shareWeb has returned, so the share
            // goes out later, not during this call.
            Glide.with(context).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                override fun onLoadFailed(error: Drawable?) {
                    super.onLoadFailed(error)
                    // When the image cannot be loaded, the bundled share icon stands in, so the
                    // share is still sent.
                    val thumb = BitmapFactory.decodeResource(
                        ContextUtil.get().resources,
                        R.drawable.icon_for_wechat_share
                    )
                    sendReq(context, view, msg, thumb, scene)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    sendReq(context, view, msg, resource, scene)
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
        } catch (e: Exception) {
            e.printStackTrace()

            // Covers exceptions thrown while starting the load, again falling back to the bundled
            // icon.
            val thumb = BitmapFactory.decodeResource(ContextUtil.get().resources,
                R.drawable.icon_for_wechat_share
            )
            sendReq(context, view, msg, thumb, scene)
        }

    }

    /**
     * 生成微信缩略图
     */
    private fun createBitmapThumbnail(bitMap: Bitmap): Bitmap {
        val width = bitMap.width
        val height = bitMap.height
        val WXWidth = 200f
        val WXHeight = 200f
        // Each axis is scaled on its own to reach 200x200, so aspect ratio is not kept: a 400x100
        // image gets factors 0.5 and 2.0 and comes out 200x200.
        val scaleWidth = WXWidth / width
        val scaleHeight = WXHeight / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // The final true turns on bilinear filtering for a smoother scaled result.
        return Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true)
    }



    /**
     * 分享到微信
     */
    fun sendReq(context: Context, view: View, msg: WXMediaMessage, thumbBmp: Bitmap, scene: Int) {
        // Every thumbnail passes through the 200x200 scaling, whether it came from Glide or from
        // the fallback icon.
        msg.setThumbImage(createBitmapThumbnail(thumbBmp))
        val req = SendMessageToWX.Req()
        //唯一标识
        req.transaction = System.currentTimeMillis().toString()
        //分享的消息对象
        req.message = msg
        //SendMessageToWX.Req.WXSceneSession是分享到好友会话;WXSceneTimeline是分享到朋友圈
        req.scene = scene
        // 向微信发送请求
        val iwxapi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")

        if (iwxapi.isWXAppInstalled) {
            iwxapi.sendReq(req)
        } else {
            ToastUtil.showShort("亲，您还没有安装微信哦！")
        }
    }
}
