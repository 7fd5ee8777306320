/*
 * Wraps an ImageView for asynchronous loads; subclasses must implement loadFinish, while
 * loadFailed does nothing unless a subclass overrides it.
 */
package com.android.solvovan.health.module.core.bitmap;

import android.widget.ImageView;

public abstract class LoaderTarget {

    private ImageView targetView;

    public LoaderTarget(ImageView targetView) {
        this.targetView = targetView;
    }

    public ImageView getTargetView() {
        return targetView;
    }

    /**
     * 异步加载图片完成回调
     */
    public abstract void loadFinish();

    /**
     * 加载失败回调
     */
    public void loadFailed(){

    }
}
