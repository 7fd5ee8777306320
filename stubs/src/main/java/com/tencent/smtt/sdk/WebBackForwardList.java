/* Stand-in for Tencent X5's WebBackForwardList (the X5 web engine can't run on the JVM; the stand-in engine
 * runs over android.webkit): a copy of the web view's history. */
package com.tencent.smtt.sdk;

public class WebBackForwardList {
    private final android.webkit.WebBackForwardList list;

    WebBackForwardList(android.webkit.WebBackForwardList list) {
        this.list = list;
    }

    public int getCurrentIndex() {
        return list != null ? list.getCurrentIndex() : -1;
    }
}
