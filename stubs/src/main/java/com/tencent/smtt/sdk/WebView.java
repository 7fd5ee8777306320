/* Stand-in for Tencent X5's WebView (the X5 web engine is native and can't run on the JVM). Like the SDK
 * when the X5 core is absent, it runs on the system engine: a FrameLayout holding an
 * android.webkit.WebView to which it passes loading, history, script and settings calls.
 * The X5 WebViewClient/WebChromeClient set on it get android's callbacks with this view as the view, and
 * scrolls of the inner view reach this view's onScrollChanged (as X5 reports them to subclasses). */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;

public class WebView extends FrameLayout {
    private final SystemWebView web;
    private final WebSettings settings;
    private WebViewClient webViewClient;
    private WebChromeClient webChromeClient;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        web = new SystemWebView(context, this);
        addView(web, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new WebSettings(web.getSettings());
        web.setWebViewClient(new ClientAdapter());
        web.setWebChromeClient(new ChromeAdapter());
    }

    /** The X5 core's extra controls; null, as the X5 core is not loaded. */
    public IX5WebViewExtension getX5WebViewExtension() {
        return null;
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(WebViewClient client) {
        webViewClient = client;
    }

    public WebViewClient getWebViewClient() {
        return webViewClient;
    }

    public void setWebChromeClient(WebChromeClient client) {
        webChromeClient = client;
    }

    public WebChromeClient getWebChromeClient() {
        return webChromeClient;
    }

    public void loadUrl(String url) {
        web.loadUrl(url);
    }

    public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
        web.evaluateJavascript(script, resultCallback);
    }

    public String getUrl() {
        return web.getUrl();
    }

    public boolean canGoBack() {
        return web.canGoBack();
    }

    public void goBack() {
        web.goBack();
    }

    public void goBackOrForward(int steps) {
        web.goBackOrForward(steps);
    }

    public WebBackForwardList copyBackForwardList() {
        return new WebBackForwardList(web.copyBackForwardList());
    }

    public void stopLoading() {
        web.stopLoading();
    }

    public void destroy() {
        web.destroy();
    }

    @Override
    public void setHorizontalScrollBarEnabled(boolean enabled) {
        super.setHorizontalScrollBarEnabled(enabled);
        if (web != null) {
            web.setHorizontalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setVerticalScrollBarEnabled(boolean enabled) {
        super.setVerticalScrollBarEnabled(enabled);
        if (web != null) {
            web.setVerticalScrollBarEnabled(enabled);
        }
    }

    @Override
    public void setLayerType(int layerType, Paint paint) {
        super.setLayerType(layerType, paint);
        if (web != null) {
            web.setLayerType(layerType, paint);
        }
    }

    void onWebScrollChanged(int l, int t, int oldl, int oldt) {
        onScrollChanged(l, t, oldl, oldt);
    }

    /** The system web view inside; reports its scrolls to the X5 view. */
    private static final class SystemWebView extends android.webkit.WebView {
        private final WebView outer;

        SystemWebView(Context context, WebView outer) {
            super(context);
            this.outer = outer;
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            outer.onWebScrollChanged(l, t, oldl, oldt);
        }
    }

    // ---- android.webkit callbacks passed to the X5 clients ----

    private static final class Request implements WebResourceRequest {
        private final android.webkit.WebResourceRequest r;

        Request(android.webkit.WebResourceRequest r) {
            this.r = r;
        }

        @Override
        public Uri getUrl() {
            return r.getUrl();
        }

        @Override
        public boolean isForMainFrame() {
            return r.isForMainFrame();
        }
    }

    private static final class LoadError extends WebResourceError {
        private final int code;
        private final CharSequence description;

        LoadError(int code, CharSequence description) {
            this.code = code;
            this.description = description;
        }

        @Override
        public int getErrorCode() {
            return code;
        }

        @Override
        public CharSequence getDescription() {
            return description;
        }
    }

    /**
     * Only these six callbacks reach the X5 client. X5's others, such as shouldInterceptRequest or
     * onReceivedSslError, are never called here, and android's defaults handle those events.
     */
    private final class ClientAdapter extends android.webkit.WebViewClient {
        @Override
        @SuppressWarnings("deprecation")
        public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
            WebViewClient c = webViewClient;
            return c != null && c.shouldOverrideUrlLoading(WebView.this, url);
        }

        @Override
        public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
            WebViewClient c = webViewClient;
            if (c != null) {
                c.onPageStarted(WebView.this, url, favicon);
            }
        }

        @Override
        public void onPageFinished(android.webkit.WebView view, String url) {
            WebViewClient c = webViewClient;
            if (c != null) {
                c.onPageFinished(WebView.this, url);
            }
        }

        @Override
        public void onReceivedError(android.webkit.WebView view, android.webkit.WebResourceRequest request,
                                    android.webkit.WebResourceError error) {
            WebViewClient c = webViewClient;
            if (c != null) {
                c.onReceivedError(WebView.this, new Request(request),
                        new LoadError(error.getErrorCode(), error.getDescription()));
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
            WebViewClient c = webViewClient;
            if (c != null) {
                c.onReceivedError(WebView.this, errorCode, description, failingUrl);
            }
        }

        @Override
        public void doUpdateVisitedHistory(android.webkit.WebView view, String url, boolean isReload) {
            WebViewClient c = webViewClient;
            if (c != null) {
                c.doUpdateVisitedHistory(WebView.this, url, isReload);
            }
        }
    }

    /**
     * Only these four chrome callbacks reach the X5 client. X5's others, such as onJsAlert or
     * onShowCustomView, never fire here, and android's defaults handle those events.
     */
    private final class ChromeAdapter extends android.webkit.WebChromeClient {
        @Override
        public void onProgressChanged(android.webkit.WebView view, int newProgress) {
            WebChromeClient c = webChromeClient;
            if (c != null) {
                c.onProgressChanged(WebView.this, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(android.webkit.WebView view, String title) {
            WebChromeClient c = webChromeClient;
            if (c != null) {
                c.onReceivedTitle(WebView.this, title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissions.Callback callback) {
            WebChromeClient c = webChromeClient;
            if (c != null) {
                c.onGeolocationPermissionsShowPrompt(origin, callback::invoke);
            }
        }

        @Override
        public boolean onShowFileChooser(android.webkit.WebView view, final android.webkit.ValueCallback<Uri[]> filePathCallback,
                                         final android.webkit.WebChromeClient.FileChooserParams params) {
            WebChromeClient c = webChromeClient;
            if (c == null) {
                return false;
            }
            return c.onShowFileChooser(WebView.this, filePathCallback::onReceiveValue,
                    new WebChromeClient.FileChooserParams() {
                        @Override
                        public String[] getAcceptTypes() {
                            return params.getAcceptTypes();
                        }
                    });
        }
    }
}
