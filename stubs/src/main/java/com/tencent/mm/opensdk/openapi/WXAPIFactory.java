/* Stand-in for WeChat OpenSDK's WXAPIFactory (sign-in, pay, share through the WeChat app, which is not on
 * this host). The IWXAPI it makes says WeChat is not installed: registerApp and sendReq answer false and
 * send nothing, unless a test installs WeChat (installForTest). Installed WeChat answers the way WeChat does
 * once its user has acted:
 * - a sign-in (SendAuth.Req): it opens the app's callback screen "<package>.wxapi.WXEntryActivity" with the
 *   sign-in code the test gave, which handleIntent then hands to the screen as a SendAuth.Resp;
 * - a payment (PayReq): it opens "<package>.wxapi.WXPayEntryActivity" with a PayResp, and the pay mini
 *   program (WXLaunchMiniProgram.Req) goes back to WXEntryActivity with a WXLaunchMiniProgram.Resp; both
 *   say the user cancelled (unpaid) unless a test said the user pays (paysForTest);
 * - a share (SendMessageToWX.Req): it keeps the request, for a test to read (sharedForTest).
 * Other requests are not sent. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.ArrayList;
import java.util.List;

public final class WXAPIFactory {
    private static final String EXTRA_SIGN_IN_CODE = "stand_in_wechat_sign_in_code";
    private static final String EXTRA_PAY_ERR_CODE = "stand_in_wechat_pay_err_code";
    private static final String EXTRA_MINI_PROGRAM_ERR_CODE = "stand_in_wechat_mini_program_err_code";

    /** The device WeChat is installed on (null: not installed) and the code its signed-in user hands out. */
    private static Context device;
    private static String signInCode;
    /** Whether WeChat's user pays what the app asks to pay. */
    private static boolean pays;
    private static final List<SendMessageToWX.Req> shared = new ArrayList<>();

    private WXAPIFactory() {
    }

    /**
     * Both arguments are ignored, so every IWXAPI answers for the one WeChat installed by a test;
     * the SDK binds its IWXAPI to the given context and app id.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    /**
     * Test hook: WeChat is installed on this device and answers a sign-in with this code; null uninstalls
     * it. Its user pays nothing and has shared nothing yet.
     */
    public static void installForTest(Context context, String code) {
        device = context;
        signInCode = code;
        pays = false;
        shared.clear();
    }

    /** Test hook: whether WeChat's user pays (app pay or the pay mini program) from now on. */
    public static void paysForTest(boolean pay) {
        pays = pay;
    }

    /** Test hook: the shares WeChat was asked for since it was installed, oldest first. */
    public static List<SendMessageToWX.Req> sharedForTest() {
        return new ArrayList<>(shared);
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
            // No field of the request is checked here, while the SDK's sendReq answers false when
            // the request's checkArgs fails.
            if (device == null) return false;
            int payErrCode = pays ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_USER_CANCEL;
            Intent answer;
            if (req instanceof SendMessageToWX.Req) {
                // No answer follows a share here, while WeChat itself later hands a
                // SendMessageToWX.Resp to WXEntryActivity.
                shared.add((SendMessageToWX.Req) req);
                return true;
            } else if (req instanceof SendAuth.Req) {
                answer = callback("WXEntryActivity").putExtra(EXTRA_SIGN_IN_CODE, signInCode);
            } else if (req instanceof PayReq) {
                answer = callback("WXPayEntryActivity").putExtra(EXTRA_PAY_ERR_CODE, payErrCode);
            } else if (req instanceof WXLaunchMiniProgram.Req) {
                answer = callback("WXEntryActivity").putExtra(EXTRA_MINI_PROGRAM_ERR_CODE, payErrCode);
            } else {
                return false;
            }
            // The callback screen is started during sendReq itself; with WeChat it opens only
            // after the user has acted there.
            device.startActivity(answer);
            return true;
        }

        /** The app's WeChat callback screen of this name, opened from WeChat. */
        private static Intent callback(String screen) {
            return new Intent()
                    .setClassName(device.getPackageName(), device.getPackageName() + ".wxapi." + screen)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null) return false;
            BaseResp resp;
            if (intent.hasExtra(EXTRA_SIGN_IN_CODE)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_SIGN_IN_CODE);
                resp = auth;
            } else if (intent.hasExtra(EXTRA_PAY_ERR_CODE)) {
                resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_PAY_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            } else if (intent.hasExtra(EXTRA_MINI_PROGRAM_ERR_CODE)) {
                resp = new WXLaunchMiniProgram.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_MINI_PROGRAM_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            } else {
                return false;
            }
            handler.onResp(resp);
            return true;
        }
    }
}
