/*
 * Hands the discover module's remote data source to the Dagger graph. get() and the static helper
 * both call DiscoverModule.provideDiscoverRemoteDataSource on the module captured at construction,
 * and create() is the entry point that builds the factory.
 */
package com.android.solvovan.health.user.module.discover.injection.module;

import com.android.yunhu.health.user.module.discover.model.source.remote.IDiscoverRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule;

public final class DiscoverModule_ProvideDiscoverRemoteDataSourceFactory implements Factory<IDiscoverRemoteDataSource> {
  private final DiscoverModule module;

  public DiscoverModule_ProvideDiscoverRemoteDataSourceFactory(DiscoverModule module) {
    this.module = module;
  }

  @Override
  public IDiscoverRemoteDataSource get() {
    return provideDiscoverRemoteDataSource(module);
  }

  public static DiscoverModule_ProvideDiscoverRemoteDataSourceFactory create(DiscoverModule module) {
    return new DiscoverModule_ProvideDiscoverRemoteDataSourceFactory(module);
  }

  public static IDiscoverRemoteDataSource provideDiscoverRemoteDataSource(DiscoverModule instance) {
    // A null result throws a NullPointerException with this message instead of reaching consumers,
    // and no instance is cached here, so each get() calls the module afresh.
    return Preconditions.checkNotNull(instance.provideDiscoverRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
