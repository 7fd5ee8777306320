/*
 * Handles one bridge message's string data and replies through the supplied callback.
 */
package com.android.yunhu.health.user.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
