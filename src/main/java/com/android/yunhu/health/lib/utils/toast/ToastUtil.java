package com.android.yunhu.health.lib.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solvavex.android.arch.lib.utils.ContextUtil;

/**
 * Toasts with the application context. showShort/showLong show on the calling thread, which must
 * have a looper; the *Safe variants may be called from any thread and show on the main thread.
 */
public class ToastUtil {

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ToastUtil() {
    }

    public static void showShort(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShortSafe(String text) {
        showSafe(text, Toast.LENGTH_SHORT);
    }

    public static void showShortSafe(int resId) {
        showSafe(ContextUtil.get().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongSafe(String text) {
        showSafe(text, Toast.LENGTH_LONG);
    }

    private static void showSafe(final String text, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
        }
    }

    private static void show(String text, int duration) {
        Toast.makeText(ContextUtil.get(), text, duration).show();
    }
}
