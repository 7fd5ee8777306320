/*
 * Registers an AppGlideModule with no overrides, so Glide runs with its default configuration.
 */
package com.android.solvovan.health.module.core.bitmap.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class CustomGlideModule extends AppGlideModule {
    //空实现即可,为了Glide生成GlideApp类,去除报错
}
