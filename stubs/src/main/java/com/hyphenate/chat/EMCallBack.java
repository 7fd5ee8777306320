/* Stand-in for Easemob (Hyphenate) IM's EMCallBack: the answer to an IM call such as login. */
package com.hyphenate.chat;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
