/* Stand-in for WeChat OpenSDK's WXMediaMessage (WeChat share; needs the WeChat app): a shared message with
 * its texts. Nothing sends it anywhere, so the media object and thumbnail it is given are not kept
 * (setThumbImage is a no-op). */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public final class WXMediaMessage {
    /** The content of a shared message (a web page, ...). */
    public interface IMediaObject {
    }

    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
    }

    public final void setThumbImage(Bitmap bitmap) {
    }
}
