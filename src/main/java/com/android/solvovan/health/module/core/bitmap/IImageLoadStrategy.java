/*
 * Pluggable image-loading backend: it runs one load per ImageLoadBuilder and can clear its memory
 * and disk caches.
 */
package com.android.solvovan.health.module.core.bitmap;

import android.content.Context;

public interface IImageLoadStrategy {

    void loadImage(ImageLoadBuilder builder);

    void clearMemoryCache(Context context);

    void clearDiskCache(Context context);

}
