/*
 * Exposes SplashModule.provideSplashRepository as a Dagger Factory of SplashRepository. get asks
 * the module on every call. DaggerSplashComponent memoizes it with DoubleCheck, so one component
 * hands out a single repository.
 */
package com.android.yunhu.health.user.module.splash.injection.module;

import com.android.yunhu.health.user.module.splash.model.SplashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashModule_ProvideSplashRepositoryFactory implements
    Factory<SplashRepository> {
  private final SplashModule module;

  public SplashModule_ProvideSplashRepositoryFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashRepository get() {
    return provideSplashRepository(module);
  }

  public static SplashModule_ProvideSplashRepositoryFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashRepositoryFactory(module);
  }

  public static SplashRepository provideSplashRepository(SplashModule instance) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSplashRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
