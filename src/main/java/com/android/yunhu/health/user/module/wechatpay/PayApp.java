/*
 * Application class that sets up shared libraries at process start: a context holder, a key-value
 * store, the web view, logging and then the ARouter router. The router's log and debug switches
 * are turned on before its init call.
 */
package com.android.yunhu.health.user.module.wechatpay;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.yunhu.health.module.core.widget.webview.X5WebView;
import com.solvavex.android.arch.lib.utils.ContextUtil;
import com.solvavex.utils.log.MPLog;
import com.tencent.mmkv.MMKV;

public class PayApp extends MultiDexApplication {
    @Override public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
        // The key-value store (KVUtil) that the request parameters read.
        MMKV.initialize(this);
        X5WebView.init(this);
        MPLog.init(this);
        ARouter.openLog(); // 开启日志
        ARouter.openDebug(); // 开启调试模式
        ARouter.init(this);
    }
}
