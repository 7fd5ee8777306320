/* Stand-in for WeChat OpenSDK's IWXAPIEventHandler (WeChat sign-in, pay, share; needs the WeChat app): what
 * IWXAPI.handleIntent hands WeChat's answer to, in the app's WeChat callback screen. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
    /** A request WeChat sends to the app. */
    void onReq(BaseReq req);

    /** WeChat's answer to a request the app sent. */
    void onResp(BaseResp resp);
}
