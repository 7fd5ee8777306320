/* Stand-in for Tencent X5's WebResourceError (the X5 web engine can't run on the JVM; the stand-in engine
 * runs over android.webkit and hands its load errors through this class). */
package com.tencent.smtt.export.external.interfaces;

public abstract class WebResourceError {
    public abstract int getErrorCode();

    public abstract CharSequence getDescription();
}
