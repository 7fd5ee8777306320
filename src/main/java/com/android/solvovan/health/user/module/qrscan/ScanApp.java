/*
 * Prepares process-wide helpers in onCreate, before any activity runs: a context holder, MMKV
 * storage, the X5 web view, logging and ARouter routing.
 */
package com.android.solvovan.health.user.module.qrscan;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.yunhu.health.module.core.widget.webview.X5WebView;
import com.solvavex.android.arch.lib.utils.ContextUtil;
import com.solvavex.utils.log.MPLog;
import com.tencent.mmkv.MMKV;

public class ScanApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ContextUtil.init(this);
        // The key-value store (KVUtil) that the request parameters read.
        MMKV.initialize(this);
        //webx5全局初始化
        X5WebView.init(this);
        MPLog.init(this);
        // Logging and debug mode are switched on before init so they apply while routes are set
        // up; this runs on every build, with no condition.
        ARouter.openLog();
        ARouter.openDebug();
        ARouter.init(this);
    }
}
