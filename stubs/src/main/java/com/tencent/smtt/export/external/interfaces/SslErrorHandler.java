/* Stand-in for Tencent X5's SslErrorHandler (the X5 web engine can't run on the JVM): the answer to a
 * certificate error, go on or stop. */
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void proceed();

    void cancel();
}
