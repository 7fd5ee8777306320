package com.android.solvovan.health.module.core.bitmap;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * One image load: where the picture comes from, how to show it, and where it goes. Made by
 * ImageLoader.with(context)...build(); into / intoTarget hand it to the loading strategy, which
 * reads the fields.
 */
public class ImageLoadBuilder {

    public Context context;
    /** Sources, in the order the strategy tries them. */
    public String url;
    public Uri uri;
    public int drawableResId;
    public File file;
    /** A header sent with the url request, when both are set. */
    public String headerKey;
    public String headerValue;
    public int placeholderResId;
    public int errorResId;
    public boolean skipMemoryCache;
    /** Corner radius in pixels; 0 for square corners. */
    public float bitmapAngle;
    public boolean isCenterCrop;
    public ImageView targetView;
    public LoaderTarget loaderTarget;

    private ImageLoadBuilder(Builder builder) {
        context = builder.context;
        url = builder.url;
        drawableResId = builder.drawableResId;
        file = builder.file;
        placeholderResId = builder.placeholderResId;
    }

    /**
     * Loads into the view.
     */
    public void into(ImageView view) {
        targetView = view;
        ImageLoader.getInstance().loadImage(this);
    }

    /**
     * Loads and then tells the target, which shows the picture in its view.
     */
    public void intoTarget(LoaderTarget target) {
        loaderTarget = target;
        ImageLoader.getInstance().loadImage(this);
    }

    public static class Builder {
        private final Context context;
        private String url;
        private int drawableResId;
        private File file;
        private int placeholderResId;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String url) {
            this.url = url;
            return this;
        }

        public Builder load(int drawableResId) {
            this.drawableResId = drawableResId;
            return this;
        }

        public Builder load(File file) {
            this.file = file;
            return this;
        }

        /**
         * Shown while loading.
         */
        public Builder setPlaceholderResId(int placeholderResId) {
            this.placeholderResId = placeholderResId;
            return this;
        }

        /**
         * Same as setPlaceholderResId.
         */
        public Builder placeholder(int placeholderResId) {
            return setPlaceholderResId(placeholderResId);
        }

        public ImageLoadBuilder build() {
            return new ImageLoadBuilder(this);
        }
    }
}
