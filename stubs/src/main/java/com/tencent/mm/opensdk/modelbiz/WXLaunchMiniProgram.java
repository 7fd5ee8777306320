/* Stand-in for WeChat OpenSDK's WXLaunchMiniProgram (opens a WeChat mini program; needs the WeChat app). */
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Resp has no extMsg here, while the SDK's Resp carries the message the mini program hands back in
 * it.
 */
public final class WXLaunchMiniProgram {
    private WXLaunchMiniProgram() {
    }

    public static class Req extends BaseReq {
        public String userName;
        public String path;
        /** 0 release, 1 test, 2 preview build. */
        public int miniprogramType;
    }

    /** What WeChat hands the app's WXEntryActivity when the mini program goes back to the app. */
    public static class Resp extends BaseResp {
    }
}
