/*
 * Provides DiscoverRepository to the Dagger graph by delegating to
 * DiscoverModule.provideDiscoverRepository. get() and the static helper share that single path,
 * and create() builds the factory around one module instance.
 */
package com.android.solvovan.health.user.module.discover.injection.module;

import com.android.yunhu.health.user.module.discover.model.DiscoverRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule;

public final class DiscoverModule_ProvideDiscoverRepositoryFactory implements Factory<DiscoverRepository> {
  private final DiscoverModule module;

  public DiscoverModule_ProvideDiscoverRepositoryFactory(DiscoverModule module) {
    this.module = module;
  }

  @Override
  public DiscoverRepository get() {
    return provideDiscoverRepository(module);
  }

  public static DiscoverModule_ProvideDiscoverRepositoryFactory create(DiscoverModule module) {
    return new DiscoverModule_ProvideDiscoverRepositoryFactory(module);
  }

  public static DiscoverRepository provideDiscoverRepository(DiscoverModule instance) {
    // A null repository throws a NullPointerException with this message instead of being injected,
    // and nothing is cached here, so each get() asks the module again.
    return Preconditions.checkNotNull(instance.provideDiscoverRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
