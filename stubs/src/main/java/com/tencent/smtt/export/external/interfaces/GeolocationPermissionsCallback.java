/* Stand-in for Tencent X5's GeolocationPermissionsCallback (the X5 web engine can't run on the JVM): the
 * answer to a page's request for the device location. */
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
