/* Stand-in for WeChat OpenSDK's WXMediaMessage (WeChat share; needs the WeChat app): a shared message with
 * its texts and what it shares (a web page, ...). Nothing sends it anywhere, so the thumbnail it is given
 * is not kept (setThumbImage is a no-op). */
package com.tencent.mm.opensdk.modelmsg;

import android.graphics.Bitmap;

public final class WXMediaMessage {
    /** The content of a shared message (a web page, ...). */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    public final void setThumbImage(Bitmap bitmap) {
    }
}
