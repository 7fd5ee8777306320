package com.android.solvovan.health.module.core.bitmap;

import android.content.Context;

import com.android.solvovan.health.module.core.bitmap.glide.GlideStrategy;

/**
 * The app's image loading, over a strategy (Glide):
 * ImageLoader.getInstance().with(context).load(url).setPlaceholderResId(id).build().into(view).
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private final IImageLoadStrategy strategy = new GlideStrategy();

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public ImageLoadBuilder.Builder with(Context context) {
        return new ImageLoadBuilder.Builder(context);
    }

    void loadImage(ImageLoadBuilder builder) {
        strategy.loadImage(builder);
    }
}
