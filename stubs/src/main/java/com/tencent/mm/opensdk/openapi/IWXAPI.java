/* Stand-in for WeChat OpenSDK's IWXAPI (sign-in, pay, share through the WeChat app, which is not on this
 * host). See WXAPIFactory for how the stand-in answers. */
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);
}
