/*
 * Wraps MainModule.provideMainRepository as a Factory. get() delegates to the static
 * provideMainRepository, which calls the module and rejects a null result with a
 * NullPointerException carrying the given message. The factory stores no result, so each get()
 * calls the module again; caching, if any, comes from the caller's wrapper.
 */
package com.android.solvovan.health.user.module.main.injection.module;

import com.android.solvovan.health.user.module.main.model.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideMainRepositoryFactory implements Factory<MainRepository> {
  private final MainModule module;

  public MainModule_ProvideMainRepositoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainRepository get() {
    return provideMainRepository(module);
  }

  public static MainModule_ProvideMainRepositoryFactory create(MainModule module) {
    return new MainModule_ProvideMainRepositoryFactory(module);
  }

  public static MainRepository provideMainRepository(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideMainRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
