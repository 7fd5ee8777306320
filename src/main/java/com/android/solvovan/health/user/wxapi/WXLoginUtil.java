/*
 * Starts WeChat login through a lazily created shared instance: it sends an auth request to
 * WeChat, or shows a warning toast when WeChat is not installed.
 */
package com.android.solvovan.health.user.wxapi;

import android.content.Context;

import com.android.solvovan.health.user.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.android.yunhu.health.lib.utils.toast.ToastUtil;

/**
 * 微信登录工具类
 */
public class WXLoginUtil {

    private static WXLoginUtil instance;

    private static Object key = new Object();

    public static WXLoginUtil getInstance() {
        // Outer check avoids locking once the instance is built; inner check stops a thread that
        // waited on the lock from building another.
        if (instance == null) {
            synchronized (key) {
                if (instance == null) {
                    instance = new WXLoginUtil();
                }
            }
        }
        return instance;
    }

    private WXLoginUtil() {
    }


    public void wxLogin(Context context) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // WeChat echoes state back in the auth response, so the package name can be matched there.
        req.state = context.getPackageName();
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        if (api.isWXAppInstalled()) {
            api.sendReq(req);
        } else {
            ToastUtil.showShortSafe(R.string.wechat_pay_warn);
        }
    }
}
