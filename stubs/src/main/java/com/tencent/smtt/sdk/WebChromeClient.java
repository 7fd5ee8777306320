/* Stand-in for Tencent X5's WebChromeClient (the X5 web engine can't run on the JVM; the stand-in engine
 * runs over android.webkit and passes android's browser-chrome callbacks here, with the X5 WebView as the
 * view). Defaults as in the system web view: no location prompt answer, no file chooser. */
package com.tencent.smtt.sdk;

import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;

public class WebChromeClient {
    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
    }

    /** Return true and call filePathCallback later (with null to cancel) to show a file chooser. */
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }

    /** What a page asks of a file chooser. */
    public abstract static class FileChooserParams {
        /**
         * The only accessor here; the SDK's params also give getMode, isCaptureEnabled and
         * createIntent.
         */
        public abstract String[] getAcceptTypes();
    }
}
