/*
 * Singleton that starts WeChat and Alipay payments. weixinPay builds a PayReq from server JSON and
 * hands it to the WeChat app; the result comes back through the static WEIXIN_PAY_TYPE, which
 * WebviewActivity.onResume reads and resets. aliPay runs the blocking Alipay call on a new thread
 * and posts the outcome to the caller's Handler.
 */
package com.android.yunhu.health.user.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.android.yunhu.health.user.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.android.yunhu.health.lib.utils.toast.ToastUtil;

import java.util.Map;

import org.json.JSONObject;

public class AppPayUtil {

    private static AppPayUtil instance;
    private static Object key = new Object();
    public static int WEIXIN_PAY_TYPE = 0; // 微信支付结果，2 表示支付成功

    /**
     * Created lazily, with the null check repeated inside the lock so two threads cannot both
     * construct it.
     */
    public static AppPayUtil getInstance() {
        if (instance == null) {
            synchronized (key) {
                if (instance == null) {
                    instance = new AppPayUtil();
                }
            }
        }
        return instance;
    }

    private AppPayUtil() {

    }

    // 微信支付
    public void weixinPay(Context context, JSONObject json) {
        PayReq req = new PayReq();
        // optString returns an empty string for a missing key, so absent fields are sent as empty
        // values instead of throwing.
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.packageValue = json.optString("package");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.sign = json.optString("sign");
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, null);
        if (msgApi.isWXAppInstalled()) {
            msgApi.registerApp("YOUR_WECHAT_APP_ID");
            msgApi.sendReq(req);
        } else {
            ToastUtil.showShortSafe(R.string.wechat_pay_warn);
        }
    }

    // 支付宝支付
    public void aliPay(final Activity activity, final Handler handler, final String info) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the payment flow ends, which is why it runs on its own
                // thread.
                Map<String, String> result = alipay.payV2(info, true);
                Message msg = new Message();
                String resultStatus = result.get("resultStatus");
                // Only 9000 maps to what 0; any other status, including a missing one, maps to -1.
                // The memo goes in obj either way, and WebviewActivity.aliPayHandler shows it as a
                // toast.
                if ("9000".equals(resultStatus)) { // 支付成功
                    msg.what = 0;
                    msg.obj = result.get("memo");
                } else {
                    msg.what = -1;
                    msg.obj = result.get("memo"); // 支付失败
                }
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
