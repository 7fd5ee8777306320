package com.android.yunhu.health.lib.utils;

import java.util.regex.Pattern;

/**
 * Checks of what the user typed before it is sent.
 */
public class VerifyNumberUtil {

    /** A mainland mobile number: 11 digits starting with 1 and 3-9. */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /** 6 to 20 letters and digits, with at least one of each. */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}$");

    private VerifyNumberUtil() {
    }

    public static boolean verifyPhone(String phone) {
        return phone != null && PHONE.matcher(phone.trim()).matches();
    }

    public static boolean verifyPassword(String password) {
        return password != null && PASSWORD.matcher(password).matches();
    }
}
