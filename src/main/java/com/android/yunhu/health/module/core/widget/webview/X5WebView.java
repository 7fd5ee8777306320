/*
 * Extends the X5 WebView with a JsBridge channel, automatic H5 location grants, a top progress
 * bar, a file chooser and load callbacks, all driven by two inner clients installed in setUp.
 * setWebViewClient and setWebChromeClient are overridden to only store the caller's clients. The
 * inner clients call those after their own work, or fall back to the superclass. Bridge state
 * spans pages: bridgeReady goes false in onPageStarted and true once onPageFinished injects
 * BRIDGE_JS, and native messages sent in between wait in pendingMessages. File choosing spans two
 * calls: onShowFileChooser keeps filePathCallback, and the host must pass its onActivityResult to
 * processResult to answer it.
 */
package com.android.yunhu.health.module.core.widget.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.android.yunhu.health.user.jsbridge.BridgeHandler;
import com.android.yunhu.health.user.jsbridge.CallBackFunction;
import com.android.yunhu.health.user.jsbridge.DefaultHandler;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目的 WebView：在 X5 WebView 上加入 JsBridge、H5 定位、水平进度条、选择本地文件和页面加载监听。
 * <p>
 * JsBridge 消息协议：页面加载完成后注入 {@link #BRIDGE_JS}，页面中即有 window.WebViewJavascriptBridge
 * （callHandler / registerHandler / init / send）。JS 把消息放进队列并跳转 yy://__QUEUE_MESSAGE__/ 通知原生，
 * 原生执行 WebViewJavascriptBridge._fetchQueue()，JS 再跳转 yy://return/_fetchQueue/&lt;消息数组 JSON&gt;。
 * 原生发给 JS 的消息经 WebViewJavascriptBridge._handleMessageFromNative(json)。
 * 每条消息：handlerName、data、callbackId（需要回复时），回复为 responseId + responseData。
 * <p>
 * 调用方用 setWebViewClient / setWebChromeClient 设置的客户端会收到本类转发的回调（页面跳转与加载、错误、历史、
 * 进度、标题、定位、选择文件），本类的客户端在前处理。
 */
public class X5WebView extends WebView {

    /**
     * Every bridge URL starts with this scheme. With the bridge enabled, shouldOverrideUrlLoading
     * consumes any URL with this prefix instead of navigating to it.
     */
    private static final String SCHEME = "yy://";
    /**
     * Prefix of the URL that _fetchQueue navigates to. handleFetchedQueue cuts exactly this many
     * characters and decodes the rest as the URL-encoded JSON array of queued messages.
     */
    private static final String FETCH_QUEUE = SCHEME + "return/_fetchQueue/";
    /**
     * Evaluated when JS signals that its queue has messages. It makes JS empty the queue back
     * through a FETCH_QUEUE URL.
     */
    private static final String JS_FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    /**
     * The %s receives JSONObject.quote of the message, a JS string literal, because
     * _handleMessageFromNative calls JSON.parse on its argument.
     */
    private static final String JS_HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromNative(%s);";

    /** 选择本地文件的 requestCode，结果由宿主的 onActivityResult 交给 processResult */
    public static final int REQUEST_CODE_CHOOSE_FILE = 0x5F11;

    /** 注入页面的 JS 端 bridge；页面已有 bridge 时不重复定义 */
    private static final String BRIDGE_JS = "(function() {\n"
            + "  if (window.WebViewJavascriptBridge) { return; }\n"
            + "  var queue = [];\n"
            + "  var handlers = {};\n"
            + "  var callbacks = {};\n"
            + "  var seq = 0;\n"
            + "  var frame = document.createElement('iframe');\n"
            + "  frame.style.display = 'none';\n"
            + "  document.documentElement.appendChild(frame);\n"
            + "  function post(message, responseCallback) {\n"
            + "    if (responseCallback) {\n"
            + "      var id = 'cb_' + (++seq) + '_' + new Date().getTime();\n"
            + "      callbacks[id] = responseCallback;\n"
            + "      message.callbackId = id;\n"
            + "    }\n"
            + "    queue.push(message);\n"
            + "    frame.src = 'yy://__QUEUE_MESSAGE__/';\n"
            + "  }\n"
            + "  var bridge = {\n"
            + "    init: function(handler) { bridge.defaultHandler = handler; },\n"
            + "    send: function(data, responseCallback) { post({data: data}, responseCallback); },\n"
            + "    registerHandler: function(name, handler) { handlers[name] = handler; },\n"
            + "    callHandler: function(name, data, responseCallback) {\n"
            + "      post({handlerName: name, data: data}, responseCallback);\n"
            + "    },\n"
            + "    _fetchQueue: function() {\n"
            + "      var json = JSON.stringify(queue);\n"
            + "      queue = [];\n"
            + "      frame.src = 'yy://return/_fetchQueue/' + encodeURIComponent(json);\n"
            + "    },\n"
            + "    _handleMessageFromNative: function(json) {\n"
            + "      var message = JSON.parse(json);\n"
            + "      if (message.responseId) {\n"
            + "        var callback = callbacks[message.responseId];\n"
            + "        delete callbacks[message.responseId];\n"
            + "        if (callback) { callback(message.responseData); }\n"
            + "        return;\n"
            + "      }\n"
            + "      var reply = function() {};\n"
            + "      if (message.callbackId) {\n"
            + "        var callbackId = message.callbackId;\n"
            + "        reply = function(data) { post({responseId: callbackId, responseData: data}); };\n"
            + "      }\n"
            + "      var handler = message.handlerName ? handlers[message.handlerName] : bridge.defaultHandler;\n"
            + "      if (handler) { handler(message.data, reply); }\n"
            + "    }\n"
            + "  };\n"
            + "  window.WebViewJavascriptBridge = bridge;\n"
            + "  var event = document.createEvent('Events');\n"
            + "  event.initEvent('WebViewJavascriptBridgeReady');\n"
            + "  event.bridge = bridge;\n"
            + "  document.dispatchEvent(event);\n"
            + "})();";

    /**
     * Named handlers for messages from JS. Registering the same name again replaces the earlier
     * handler.
     */
    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Native callbacks waiting for a JS reply, keyed by the callbackId sent in callHandler. Each
     * is removed on its first matching reply, so a repeated reply with the same id is ignored.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /** 页面中的 bridge 就绪前发往 JS 的消息 */
    private final List<JSONObject> pendingMessages = new ArrayList<>();
    /**
     * Receives messages that have no handlerName or an unregistered one. If it is set to null,
     * such messages are dropped.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    /**
     * Counter for native callback ids, combined with the current time so that ids from this view
     * stay distinct.
     */
    private long uniqueId;
    /**
     * False from onPageStarted until onPageFinished has injected BRIDGE_JS. While false,
     * queueMessage holds messages instead of evaluating them against a page that has no bridge.
     */
    private boolean bridgeReady;

    private boolean supportJsBridge;
    private boolean supportH5Location;
    private ProgressBar progressBar;
    /**
     * At most one of the activity and the fragment is set, since each setSupportChooseFile clears
     * the other. With both null, file choosing is left to the caller's chrome client.
     */
    private Activity chooseFileActivity;
    private Fragment chooseFileFragment;
    /**
     * The page's pending file request. It is non-null from onShowFileChooser until processResult
     * or a failed launch answers it, and it is cleared before being answered so it is answered
     * only once.
     */
    private ValueCallback<Uri[]> filePathCallback;
    private LoadListener loadListener;

    // Not initialised here: the superclass constructor may already call the setters below.
    private WebViewClient userWebViewClient;
    private WebChromeClient userWebChromeClient;

    /**
     * setUp runs after the superclass constructor, so the inner clients are the last ones
     * installed.
     */
    public X5WebView(Context context) {
        super(context);
        setUp();
    }

    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setUp();
    }

    /**
     * 初始化 X5 内核环境，Application 中调用一次。
     */
    public static void init(Context context) {
        QbSdk.initX5Environment(context.getApplicationContext(), null);
    }

    /**
     * JavaScript must be on for the bridge script to run. The super setters are called directly
     * because the overridden setters only record the caller's clients.
     */
    private void setUp() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        super.setWebViewClient(new InnerWebViewClient());
        super.setWebChromeClient(new InnerWebChromeClient());
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        userWebViewClient = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        userWebChromeClient = client;
    }

    /**
     * 启用 JsBridge：每个页面加载完成后注入 bridge，并处理 yy:// 消息。
     */
    public void setSupportJsBridge() {
        supportJsBridge = true;
    }

    /**
     * 启用 H5 定位：页面请求定位时直接允许（不记住）。
     */
    public void setSupportH5Location() {
        // Location prompts are then granted in InnerWebChromeClient and never reach the caller's
        // chrome client.
        supportH5Location = true;
        getSettings().setGeolocationEnabled(true);
    }

    /**
     * 在顶部显示加载进度的水平进度条。
     */
    public void setSupportHorizontalProgressBar() {
        // Repeat calls are ignored, so only one bar is ever added.
        if (progressBar != null) {
            return;
        }
        progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
        // Added as a full-width child of this view, 2dp high. onPageStarted shows it and progress
        // 100 hides it.
        addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
    }

    /**
     * 页面选择文件时由 activity 打开系统选择器，结果经 activity 的 onActivityResult 交给 {@link #processResult}。
     */
    public void setSupportChooseFile(Activity activity) {
        chooseFileActivity = activity;
        chooseFileFragment = null;
    }

    /**
     * 同上，由 fragment 打开选择器并接收结果。
     */
    public void setSupportChooseFile(Fragment fragment) {
        chooseFileFragment = fragment;
        chooseFileActivity = null;
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * 处理没有 handlerName 或 handlerName 未注册的 JS 消息。
     */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored; it does not remove an existing registration.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /**
     * 调用 JS 中注册的 handlerName，JS 回复时调用 callBack。
     */
    public void callHandler(final String handlerName, final String data, final CallBackFunction callBack) {
        // Work is moved to the main thread, so the callback map, uniqueId and pending queue are
        // changed from one thread, the same one that handles fetched messages.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                JSONObject message = new JSONObject();
                try {
                    message.put("handlerName", handlerName);
                    message.put("data", data);
                    if (callBack != null) {
                        // For example, the first call that has a callback gets JAVA_CB_1_ followed
                        // by the current milliseconds. JS sends this back as responseId, which
                        // handleFetchedQueue looks up.
                        String callbackId = "JAVA_CB_" + (++uniqueId) + "_" + System.currentTimeMillis();
                        responseCallbacks.put(callbackId, callBack);
                        message.put("callbackId", callbackId);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                queueMessage(message);
            }
        });
    }

    /**
     * 把选择文件的结果交给页面；取消或失败时页面收到空结果。
     */
    public void processResult(int requestCode, int resultCode, Intent data) {
        // A different request code, or no pending request, returns with no effect.
        if (requestCode != REQUEST_CODE_CHOOSE_FILE || filePathCallback == null) {
            return;
        }
        Uri[] result = null;
        if (resultCode == Activity.RESULT_OK && data != null) {
            ClipData clipData = data.getClipData();
            // Multiple selections arrive in ClipData, which is checked first; for example, three
            // picked files give three Uris. Otherwise getData gives a one-element array. Cancel or
            // no data gives null.
            if (clipData != null && clipData.getItemCount() > 0) {
                result = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    result[i] = clipData.getItemAt(i).getUri();
                }
            } else if (data.getData() != null) {
                result = new Uri[]{data.getData()};
            }
        }
        // The field is cleared before the call, so a chooser opened from inside the callback
        // starts fresh and this result cannot be delivered twice.
        ValueCallback<Uri[]> callback = filePathCallback;
        filePathCallback = null;
        callback.onReceiveValue(result);
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs at once, keeping order with the caller. From other
        // threads it is posted to this view.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    private void queueMessage(JSONObject message) {
        // Before the bridge is ready, messages wait in order for onPageFinished to send them.
        if (bridgeReady) {
            dispatchMessage(message);
        } else {
            pendingMessages.add(message);
        }
    }

    private void dispatchMessage(JSONObject message) {
        // quote turns the JSON text into a quoted, escaped JS string, so the function receives a
        // string. The result callback is null because nothing is read back.
        evaluateJavascript(String.format(JS_HANDLE_MESSAGE, JSONObject.quote(message.toString())), null);
    }

    /**
     * 处理 JS 经 _fetchQueue 交来的消息数组：回复交给等待的 CallBackFunction，其余交给对应的 handler。
     */
    private void handleFetchedQueue(String url) {
        String json;
        try {
            // An undecodable escape, which URLDecoder reports as IllegalArgumentException, drops
            // the whole batch.
            json = URLDecoder.decode(url.substring(FETCH_QUEUE.length()), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            e.printStackTrace();
            return;
        }
        if (TextUtils.isEmpty(json)) {
            return;
        }
        JSONArray messages;
        try {
            // A malformed array drops the batch; entries that are not objects are skipped below.
            messages = new JSONArray(json);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        for (int i = 0; i < messages.length(); i++) {
            JSONObject message = messages.optJSONObject(i);
            if (message == null) {
                continue;
            }
            // A responseId marks a JS reply to an earlier callHandler. It is matched once and
            // never reaches a handler.
            String responseId = message.optString("responseId");
            if (!TextUtils.isEmpty(responseId)) {
                CallBackFunction callBack = responseCallbacks.remove(responseId);
                if (callBack != null) {
                    callBack.onCallBack(stringOf(message, "responseData"));
                }
                continue;
            }
            final String callbackId = message.optString("callbackId");
            // For example, JS callHandler('h', 'x', cb) arrives as handlerName h, data x and
            // callbackId cb_1_…; replying "y" queues {responseId: cb_1_…, responseData: "y"},
            // which calls cb("y") in JS. Without a callbackId the reply does nothing. The reply
            // may be called later from another thread, so it only queues the response on the main
            // thread.
            CallBackFunction reply = new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    if (TextUtils.isEmpty(callbackId)) {
                        return;
                    }
                    final JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            queueMessage(response);
                        }
                    });
                }
            };
            String handlerName = message.optString("handlerName");
            // An empty name, or one with no registration, falls back to defaultHandler.
            BridgeHandler handler = TextUtils.isEmpty(handlerName) ? null : messageHandlers.get(handlerName);
            if (handler == null) {
                handler = defaultHandler;
            }
            if (handler != null) {
                handler.handler(stringOf(message, "data"), reply);
            }
        }
    }

    /** data 可能是字符串或 JSON 对象，交给 handler 的总是字符串（缺省为空串） */
    private static String stringOf(JSONObject message, String key) {
        Object value = message.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /**
     * Does its own bridge, progress and listener work first, then calls the caller's client or,
     * when none is set, the superclass.
     */
    private class InnerWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (supportJsBridge && url != null && url.startsWith(SCHEME)) {
                if (url.startsWith(FETCH_QUEUE)) {
                    handleFetchedQueue(url);
                } else {
                    evaluateJavascript(JS_FETCH_QUEUE, null);
                }
                return true;
            }
            if (userWebViewClient != null) {
                return userWebViewClient.shouldOverrideUrlLoading(view, url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new page has no bridge yet, so messages sent from here on wait in pendingMessages.
            bridgeReady = false;
            if (progressBar != null) {
                progressBar.setProgress(0);
                progressBar.setVisibility(View.VISIBLE);
            }
            if (loadListener != null) {
                loadListener.onStart(url == null ? "" : url);
            }
            if (userWebViewClient != null) {
                userWebViewClient.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (supportJsBridge) {
                // Injected on every finished page. BRIDGE_JS returns early if the page already has
                // a bridge.
                evaluateJavascript(BRIDGE_JS, null);
                bridgeReady = true;
                // The list is copied and cleared before dispatch so it ends empty. Messages go out
                // in the order they were queued, after the injection call.
                List<JSONObject> messages = new ArrayList<>(pendingMessages);
                pendingMessages.clear();
                for (JSONObject message : messages) {
                    dispatchMessage(message);
                }
            }
            if (loadListener != null) {
                loadListener.onFinish(url == null ? "" : url);
            }
            if (userWebViewClient != null) {
                userWebViewClient.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (userWebViewClient != null) {
                userWebViewClient.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (userWebViewClient != null) {
                userWebViewClient.doUpdateVisitedHistory(view, url, isReload);
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        }
    }

    private class InnerWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // Hidden once progress reaches 100, shown for any lower value.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
            if (loadListener != null) {
                loadListener.onProgress(newProgress);
            }
            if (userWebChromeClient != null) {
                userWebChromeClient.onProgressChanged(view, newProgress);
            } else {
                super.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (userWebChromeClient != null) {
                userWebChromeClient.onReceivedTitle(view, title);
            } else {
                super.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
            if (supportH5Location) {
                // Grants access for this origin without retaining the decision.
                callback.invoke(origin, true, false);
            } else if (userWebChromeClient != null) {
                userWebChromeClient.onGeolocationPermissionsShowPrompt(origin, callback);
            } else {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            // Without a host activity or fragment, choosing is left to the caller's chrome client
            // or the superclass.
            if (chooseFileActivity == null && chooseFileFragment == null) {
                if (userWebChromeClient != null) {
                    return userWebChromeClient.onShowFileChooser(view, callback, params);
                }
                return super.onShowFileChooser(view, callback, params);
            }
            // 上一次选择未返回时，先以空结果结束它
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            String type = "*/*";
            String[] acceptTypes = params == null ? null : params.getAcceptTypes();
            if (acceptTypes != null) {
                for (String acceptType : acceptTypes) {
                    if (!TextUtils.isEmpty(acceptType)) {
                        type = acceptType;
                        break;
                    }
                }
            }
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(type);
            try {
                // When a fragment is set, its onActivityResult receives the result and must pass
                // it to processResult.
                if (chooseFileFragment != null) {
                    chooseFileFragment.startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
                } else {
                    chooseFileActivity.startActivityForResult(intent, REQUEST_CODE_CHOOSE_FILE);
                }
            } catch (ActivityNotFoundException e) {
                // If no app can pick content, the request is answered empty at once so the page is
                // not left waiting.
                filePathCallback = null;
                callback.onReceiveValue(null);
            }
            // Returning true tells the WebView that this class will answer callback.
            return true;
        }
    }

    /**
     * 页面加载监听
     */
    public interface LoadListener {
        void onStart(String url);

        void onProgress(int progress);

        void onFinish(String url);
    }
}
