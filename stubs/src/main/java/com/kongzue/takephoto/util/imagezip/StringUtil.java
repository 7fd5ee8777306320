/* Stand-in for Kongzue TakePhoto 2.0 (com.kongzue.takephoto; not served by the registry): its string
 * helper. */
package com.kongzue.takephoto.util.imagezip;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
