/* Stand-in for WeChat OpenSDK's SendAuth (WeChat sign-in; needs the WeChat app). */
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendAuth {
    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    /** WeChat's answer to a sign-in: the one-time code the app's server exchanges for the account. */
    public static class Resp extends BaseResp {
        /**
         * Only code here; the SDK's Resp also returns state, lang and country.
         */
        public String code;
    }
}
