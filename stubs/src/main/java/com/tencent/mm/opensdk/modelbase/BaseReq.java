/* Stand-in for WeChat OpenSDK's BaseReq (WeChat sign-in/pay/share; needs the WeChat app): the common part
 * of a request sent with IWXAPI.sendReq. */
package com.tencent.mm.opensdk.modelbase;

/**
 * Only transaction here; the SDK's BaseReq also has openId, getType and checkArgs.
 */
public abstract class BaseReq {
    public String transaction;
}
