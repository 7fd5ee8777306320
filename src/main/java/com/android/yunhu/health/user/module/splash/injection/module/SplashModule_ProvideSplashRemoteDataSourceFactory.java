/*
 * Adapts SplashModule.provideSplashRemoteDataSource to Dagger's Factory of
 * ISplashRemoteDataSource. get calls the module through the static helper on every request.
 * DaggerSplashComponent wraps it in DoubleCheck, so within one component the module method runs at
 * most once.
 */
package com.android.yunhu.health.user.module.splash.injection.module;

import com.android.yunhu.health.user.module.splash.model.source.remote.ISplashRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashRemoteDataSourceFactory implements
    Factory<ISplashRemoteDataSource> {
  private final SplashModule module;

  public SplashModule_ProvideSplashRemoteDataSourceFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public ISplashRemoteDataSource get() {
    return provideSplashRemoteDataSource(module);
  }

  public static SplashModule_ProvideSplashRemoteDataSourceFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashRemoteDataSourceFactory(module);
  }

  public static ISplashRemoteDataSource provideSplashRemoteDataSource(SplashModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideSplashRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
