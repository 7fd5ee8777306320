/* Stand-in for Tencent X5's IX5WebViewExtension: the extra controls of the X5 core. The X5 core can't run
 * on the JVM, so WebView.getX5WebViewExtension() answers null, as the SDK does when it falls back to the
 * system web view. */
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebViewExtension {
    void setHorizontalScrollBarEnabled(boolean enabled);

    void setVerticalScrollBarEnabled(boolean enabled);
}
