/* Stand-in for WeChat OpenSDK's PayResp (WeChat payment; needs the WeChat app): WeChat's answer to a PayReq,
 * handed to the app's "<package>.wxapi.WXPayEntryActivity". */
package com.tencent.mm.opensdk.modelpay;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * The SDK's PayResp also carries prepayId and extData; this one has neither.
 */
public class PayResp extends BaseResp {
}
