/*
 * Supplies the location module's local data source to Dagger. get delegates to the static
 * provideLocationLocalDataSource, which calls the module and rejects a null result. create is the
 * entry point the component uses to build this factory around a given module.
 */
package com.android.yunhu.health.user.module.location.injection.module;

import com.android.yunhu.health.user.module.location.model.source.local.ILocationLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts LocationModule.provideLocationLocalDataSource() to a Factory; caching is added by the component's DoubleCheck
 * wrapper.
 */
public final class LocationModule_ProvideLocationLocalDataSourceFactory implements Factory<ILocationLocalDataSource> {
  private final LocationModule module;

  public LocationModule_ProvideLocationLocalDataSourceFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public ILocationLocalDataSource get() {
    return provideLocationLocalDataSource(module);
  }

  public static LocationModule_ProvideLocationLocalDataSourceFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationLocalDataSourceFactory(module);
  }

  /**
   * If the module returns null, this throws a NullPointerException with the message below, so a
   * null never reaches an injection site through this factory.
   */
  public static ILocationLocalDataSource provideLocationLocalDataSource(LocationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
