/*
 * Adapts SplashModule.provideSplashLocalDataSource to Dagger's Factory of ISplashLocalDataSource.
 * Each get calls the module again through the static helper. DaggerSplashComponent wraps this
 * factory in DoubleCheck, so there the module method runs at most once per component.
 */
package com.android.yunhu.health.user.module.splash.injection.module;

import com.android.yunhu.health.user.module.splash.model.source.local.ISplashLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashLocalDataSourceFactory implements
    Factory<ISplashLocalDataSource> {
  private final SplashModule module;

  public SplashModule_ProvideSplashLocalDataSourceFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public ISplashLocalDataSource get() {
    return provideSplashLocalDataSource(module);
  }

  public static SplashModule_ProvideSplashLocalDataSourceFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashLocalDataSourceFactory(module);
  }

  public static ISplashLocalDataSource provideSplashLocalDataSource(SplashModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideSplashLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
