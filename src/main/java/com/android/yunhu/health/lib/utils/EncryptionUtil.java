package com.android.yunhu.health.lib.utils;

/**
 * Digests used to build signed links.
 */
public class EncryptionUtil {

    private EncryptionUtil() {
    }

    /**
     * MD5 as 32 lower-case hex digits.
     */
    public static String stringToMD5(String text) {
        return MD5Util.encode(text);
    }
}
