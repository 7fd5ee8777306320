/* Stand-in for WeChat OpenSDK's BaseResp (WeChat sign-in/pay/share; needs the WeChat app): the common part
 * of WeChat's answer to a request. */
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    /**
     * Only two codes here; the SDK's ErrCode has more, such as ERR_AUTH_DENIED.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
