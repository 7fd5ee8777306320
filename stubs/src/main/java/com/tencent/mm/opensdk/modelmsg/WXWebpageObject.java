/* Stand-in for WeChat OpenSDK's WXWebpageObject (WeChat share of a link; needs the WeChat app). */
package com.tencent.mm.opensdk.modelmsg;

public class WXWebpageObject implements WXMediaMessage.IMediaObject {
    public String webpageUrl;
}
