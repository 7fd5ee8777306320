/* Stand-in for Tencent X5's SslError (the X5 web engine can't run on the JVM): a certificate error. */
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
    int getPrimaryError();

    String getUrl();
}
