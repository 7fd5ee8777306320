/* Stand-in for Tencent X5's ValueCallback (the X5 web engine is native and can't run on the JVM; this
 * stand-in engine runs over android.webkit). Same contract as android.webkit.ValueCallback. */
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
