/*
 * Fixes the order in which a screen is set up. onCreate sets the layout from getLayoutId, then
 * runs the hooks for status bar fitting, intent reading, views, listeners and data in turn.
 * Subclasses must supply the layout and override only the hooks they need.
 */
package com.android.yunhu.health.user.module.im.section.base;

import android.content.Intent;
import android.os.Bundle;

public abstract class IMBaseInitActivity extends IMBaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initSystemFit();
        // Runs before initView, so values read from the intent are ready when the views are
        // filled.
        initIntent(getIntent());
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    /**
     * 从intent中初始化变量
     */
    protected void initIntent(Intent intent) {

    }

    /**
     * 设置页面布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化View
     */
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * 初始化监听器
     */
    protected void initListener() {

    }

    /**
     * 设置沉浸式状态栏
     */
    protected void initSystemFit() {

    }

    /**
     * 初始化数据
     */
    protected void initData() {

    }


}
