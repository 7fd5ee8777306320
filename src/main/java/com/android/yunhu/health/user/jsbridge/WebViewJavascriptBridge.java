package com.android.yunhu.health.user.jsbridge;

/**
 * WebView和JavaScript交互通信的接口
 */
public interface WebViewJavascriptBridge {

    /**
     * 发送消息到js
     *
     * @param data 字符串格式
     */
    void send(String data);


    /**
     * 发送消息到js
     *
     * @param data         字符串格式
     * @param responseCallback 需要JS回调时的函数
     */
    void send(String data, CallBackFunction responseCallback);

}
