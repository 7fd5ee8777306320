/*
 * Hands the discover module's local data source to the Dagger graph. get() and the static
 * provideDiscoverLocalDataSource both delegate to DiscoverModule.provideDiscoverLocalDataSource,
 * and create() binds one module instance to a new factory.
 */
package com.android.solvovan.health.user.module.discover.injection.module;

import com.android.yunhu.health.user.module.discover.model.source.local.IDiscoverLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule;

public final class DiscoverModule_ProvideDiscoverLocalDataSourceFactory implements Factory<IDiscoverLocalDataSource> {
  private final DiscoverModule module;

  public DiscoverModule_ProvideDiscoverLocalDataSourceFactory(DiscoverModule module) {
    this.module = module;
  }

  @Override
  public IDiscoverLocalDataSource get() {
    return provideDiscoverLocalDataSource(module);
  }

  public static DiscoverModule_ProvideDiscoverLocalDataSourceFactory create(DiscoverModule module) {
    return new DiscoverModule_ProvideDiscoverLocalDataSourceFactory(module);
  }

  public static IDiscoverLocalDataSource provideDiscoverLocalDataSource(DiscoverModule instance) {
    // A null from the module method fails here with a NullPointerException carrying this message,
    // so consumers never receive null; this factory caches nothing, so each get() asks the module
    // again.
    return Preconditions.checkNotNull(instance.provideDiscoverLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
