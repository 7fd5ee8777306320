/* Stand-in for Tencent X5's WebResourceRequest (the X5 web engine can't run on the JVM; the stand-in engine
 * runs over android.webkit and hands its requests through this interface). */
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();

    boolean isForMainFrame();
}
