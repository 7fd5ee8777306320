/*
 * Routes IM messages to ToastUtil.showShort, so every IM toast is short.
 */
package com.android.yunhu.health.user.module.im.common.utils;

import com.android.yunhu.health.lib.utils.toast.ToastUtil;

public class ToastUtils {

    public static void showToast(String message) {
        ToastUtil.showShort(message);
    }
}
