/*
 * Wraps android.util.Log so that one public static flag, isDebug, which any caller can change at
 * runtime, controls all logging; when it is false, all eight methods return without logging. The
 * one-argument forms log under the fixed tag "LogUtil", and the two-argument forms log under the
 * caller's tag.
 */
package com.solvovan.health.yhlibrary.utils;

import android.util.Log;

/**
 * log输出工具类
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    /**
     * 打印控制，true显示，false关闭
     */
    public static boolean isDebug = true;

    /**
     * The private constructor keeps the class static-only.
     */
    private LogUtil() {

    }

    public static void i(String message) {
        if (isDebug) {
            Log.i(TAG, message);
        }
    }

    public static void d(String message) {
        if (isDebug) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        if (isDebug) {
            Log.e(TAG, message);
        }
    }

    public static void v(String message) {
        if (isDebug) {
            Log.v(TAG, message);
        }
    }

    public static void i(String tag, String message) {
        if (isDebug) {
            Log.i(tag, message);
        }
    }

    public static void d(String tag, String message) {
        if (isDebug) {
            Log.d(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (isDebug) {
            Log.e(tag, message);
        }
    }

    public static void v(String tag, String message) {
        if (isDebug) {
            Log.v(tag, message);
        }
    }
}
