/* Stand-in for WeChat OpenSDK's IWXAPI (sign-in, pay, share through the WeChat app, which is not on this
 * host). See WXAPIFactory for how the stand-in answers. */
package com.tencent.mm.opensdk.openapi;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;

/**
 * The SDK's IWXAPI has more calls, such as openWXApp and unregisterApp.
 */
public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer in an intent to the callback screen's handler; false when it carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
