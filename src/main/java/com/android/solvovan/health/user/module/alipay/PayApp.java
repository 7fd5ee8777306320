/*
 * Runs the app's start-up setup: it extends MultiDexApplication so classes can span several dex
 * files on older Android versions. onCreate passes the context to each utility's init in turn,
 * then starts ARouter.
 */
package com.android.solvovan.health.user.module.alipay;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.yunhu.health.module.core.widget.webview.X5WebView;
import com.solvavex.android.arch.lib.utils.ContextUtil;
import com.solvavex.utils.log.MPLog;
import com.tencent.mmkv.MMKV;

public class PayApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        //init utils
        ContextUtil.init(this);
        // The key-value store (KVUtil) that the request parameters read.
        MMKV.initialize(this);
        X5WebView.init(this);
        MPLog.init(this);

        // Logging and debug mode are switched on before init so that they take effect during
        // router initialization.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);

    }
}
