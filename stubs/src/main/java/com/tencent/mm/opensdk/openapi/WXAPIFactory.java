/* Stand-in for WeChat OpenSDK's WXAPIFactory (sign-in, pay, share through the WeChat app, which is not on
 * this host). The IWXAPI it makes says WeChat is not installed: registerApp and sendReq answer false and
 * send nothing, unless a test installs WeChat (installForTest). Installed WeChat answers a sign-in request
 * (SendAuth.Req) the way WeChat does once its user agrees: it opens the app's callback screen
 * "<package>.wxapi.WXEntryActivity" with the sign-in code the test gave, which handleIntent then hands to
 * the screen as a SendAuth.Resp. Other requests are still not sent. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    private static final String EXTRA_SIGN_IN_CODE = "stand_in_wechat_sign_in_code";

    /** The device WeChat is installed on (null: not installed) and the code its signed-in user hands out. */
    private static Context device;
    private static String signInCode;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    /** Test hook: WeChat is installed on this device and answers a sign-in with this code; null uninstalls it. */
    public static void installForTest(Context context, String code) {
        device = context;
        signInCode = code;
    }

    private static final class StandInApi implements IWXAPI {
        @Override
        public boolean registerApp(String appId) {
            return isWXAppInstalled();
        }

        @Override
        public boolean isWXAppInstalled() {
            return device != null;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (device == null || !(req instanceof SendAuth.Req)) return false;
            Intent answer = new Intent()
                    .setClassName(device.getPackageName(), device.getPackageName() + ".wxapi.WXEntryActivity")
                    .putExtra(EXTRA_SIGN_IN_CODE, signInCode)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            device.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_SIGN_IN_CODE)) return false;
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = intent.getStringExtra(EXTRA_SIGN_IN_CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
