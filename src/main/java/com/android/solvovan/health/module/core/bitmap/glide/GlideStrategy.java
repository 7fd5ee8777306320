/*
 * Loads an image with Glide from the settings carried by an ImageLoadBuilder, and clears Glide's
 * memory and disk caches. loadImage picks one source, may swap in a URL with a request header, and
 * applies placeholder, error image, memory-cache skip, rounded corners and center crop. It then
 * sends the result to an ImageView, a callback target, or both.
 */
package com.android.solvovan.health.module.core.bitmap.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.solvovan.health.module.core.bitmap.IImageLoadStrategy;
import com.android.solvovan.health.module.core.bitmap.ImageLoadBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class GlideStrategy implements IImageLoadStrategy {


    @Override
    public void loadImage(ImageLoadBuilder builder) {
        // The source is chosen in the order url, uri, drawableResId, file; a resource id of 0
        // counts as unset, and with no source the method returns without loading.
        RequestBuilder request = null;
        //存在url 优先
        if(builder.url != null){
            request = Glide.with(builder.context).load(builder.url);
        }else if(builder.uri != null){
            request = Glide.with(builder.context).load(builder.uri);
        }else if(builder.drawableResId != 0){
            request = Glide.with(builder.context).load(builder.drawableResId);
        }else if(builder.file != null){
            request = Glide.with(builder.context).load(builder.file);
        }
        if(request == null){
            return;
        }
        // The header branch replaces the request with a fresh one built from builder.url, so it
        // runs before any option is set on the request.
        if (!TextUtils.isEmpty(builder.headerKey) && !TextUtils.isEmpty(builder.headerValue)){
            GlideUrl glideUrl = new GlideUrl(
                    builder.url,
                    new LazyHeaders.Builder()
                            .addHeader(builder.headerKey, builder.headerValue)
                            .build());
            request = Glide.with(builder.context).load(glideUrl);
        }
        //设置占位图
        if(builder.placeholderResId != 0){
            request.placeholder(builder.placeholderResId);
        }
        //设置错误图片
        if(builder.errorResId != 0){
            request.error(builder.errorResId);
        }

        //设置缓存
        request.skipMemoryCache(builder.skipMemoryCache);
        //设置圆角
        if(builder.bitmapAngle > 0){
            // The corner radius is truncated to an int, so 8.7 becomes 8.
            request = request.apply(RequestOptions.bitmapTransform(new RoundedCorners((int) builder.bitmapAngle)));
        }
        if(builder.isCenterCrop){
            //有圆角时先裁剪再切圆角，两者都保留
            request = (RequestBuilder) (builder.bitmapAngle > 0
                    ? request.transform(new CenterCrop(), new RoundedCorners((int) builder.bitmapAngle))
                    : request.centerCrop());
        }
        //异步加载
        if(builder.targetView != null){
            // When both targets are set, each into call starts its own load.
            request.into((ImageView) builder.targetView);
        }

        if(builder.loaderTarget != null){
            request.into(new CustomTarget<Drawable>(){
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // On success the drawable is placed into the callback target's view before
                    // loadFinish is signalled.
                    builder.loaderTarget.getTargetView().setImageDrawable(resource);
                    builder.loaderTarget.loadFinish();
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    builder.loaderTarget.loadFailed();
                }

                // This is left empty, so the view keeps its last drawable when the request is
                // cleared.
                @Override
                public void onLoadCleared(Drawable placeholder) {
                }
            });
        }

    }

    @Override
    public void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    @Override
    public void clearDiskCache(Context context) {
        // Glide requires this call off the main thread, while clearMemory must run on it.
        Glide.get(context).clearDiskCache();
    }

}
