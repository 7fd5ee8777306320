/* Stand-in for Tencent X5's WebViewClient (the X5 web engine can't run on the JVM; the stand-in engine runs
 * over android.webkit and passes android's page callbacks here, with the X5 WebView as the view).
 * Defaults as in the system web view: a link loads in the view, and an error of the main page also
 * reaches the older onReceivedError(view, code, description, url). */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebViewClient {
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            CharSequence description = error.getDescription();
            onReceivedError(view, error.getErrorCode(), description != null ? description.toString() : null,
                    request.getUrl().toString());
        }
    }

    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
    }
}
