/*
 * Receives the outcome of IMBaseActivity.parseResource. The no-argument constructor leaves error
 * toasts on, and onError does nothing unless overridden, so a subclass may handle success only.
 */
package com.android.yunhu.health.user.module.im.common.interfaceOrImplement;

/**
 * 解析 Resource 的回调：成功时 onSuccess；失败时 onError，hideErrorMsg 为 false 时还提示错误信息
 */
public abstract class OnResourceParseCallback<T> {

    public final boolean hideErrorMsg;

    public OnResourceParseCallback() {
        this(false);
    }

    public OnResourceParseCallback(boolean hideErrorMsg) {
        this.hideErrorMsg = hideErrorMsg;
    }

    public abstract void onSuccess(T data);

    public void onError(int code, String message) {
    }
}
