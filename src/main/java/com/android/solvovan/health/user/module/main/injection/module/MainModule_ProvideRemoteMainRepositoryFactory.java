/*
 * Exposes MainModule.provideRemoteMainRepository as a Factory of IRemoteMainRepository. get() goes
 * through the static provideRemoteMainRepository, which calls the module and turns a null return
 * into a NullPointerException with the stated message. The static form also lets the module method
 * be used without a factory instance, and no value is kept between calls.
 */
package com.android.solvovan.health.user.module.main.injection.module;

import com.android.solvovan.health.user.module.main.model.source.IRemoteMainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvideRemoteMainRepositoryFactory implements Factory<IRemoteMainRepository> {
  private final MainModule module;

  public MainModule_ProvideRemoteMainRepositoryFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public IRemoteMainRepository get() {
    return provideRemoteMainRepository(module);
  }

  public static MainModule_ProvideRemoteMainRepositoryFactory create(MainModule module) {
    return new MainModule_ProvideRemoteMainRepositoryFactory(module);
  }

  public static IRemoteMainRepository provideRemoteMainRepository(MainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRemoteMainRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
