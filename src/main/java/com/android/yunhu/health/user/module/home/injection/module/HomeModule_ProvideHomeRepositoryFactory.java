/*
 * Supplies a HomeRepository by calling HomeModule.provideHomeRepository on every get(). Nothing is
 * cached here, so each call returns whatever the module method returns at that moment.
 */
package com.android.yunhu.health.user.module.home.injection.module;

import com.android.yunhu.health.user.module.home.model.HomeRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeRepositoryFactory implements Factory<HomeRepository> {
  private final HomeModule module;

  public HomeModule_ProvideHomeRepositoryFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public HomeRepository get() {
    return provideHomeRepository(module);
  }

  public static HomeModule_ProvideHomeRepositoryFactory create(HomeModule module) {
    return new HomeModule_ProvideHomeRepositoryFactory(module);
  }

  public static HomeRepository provideHomeRepository(HomeModule instance) {
    // A null from the module becomes a NullPointerException with this message instead of reaching
    // the caller.
    return Preconditions.checkNotNull(instance.provideHomeRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
