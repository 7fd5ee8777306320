/*
 * Immutable result of one request. success sets data with errorCode 0 and a null message; error
 * sets the code and message with null data. Callers branch on status rather than on data.
 */
package com.android.yunhu.health.user.module.im.common.net;

/**
 * 一次请求的结果：成功时带数据，失败时带错误码与信息
 */
public class Resource<T> {

    public enum Status { SUCCESS, ERROR }

    public final Status status;
    public final T data;
    public final int errorCode;
    public final String message;

    private Resource(Status status, T data, int errorCode, String message) {
        this.status = status;
        this.data = data;
        this.errorCode = errorCode;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, 0, null);
    }

    public static <T> Resource<T> error(int code, String message) {
        return new Resource<>(Status.ERROR, null, code, message);
    }
}
