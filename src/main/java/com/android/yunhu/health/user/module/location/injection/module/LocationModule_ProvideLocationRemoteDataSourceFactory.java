/*
 * Supplies the location module's remote data source to Dagger. Every get call goes through the
 * static provideLocationRemoteDataSource, which asks the module for the instance and refuses a
 * null one. create builds the factory around a given module.
 */
package com.android.yunhu.health.user.module.location.injection.module;

import com.android.yunhu.health.user.module.location.model.source.remote.ILocationRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts LocationModule.provideLocationRemoteDataSource() to a Factory; caching is added by the component's DoubleCheck
 * wrapper.
 */
public final class LocationModule_ProvideLocationRemoteDataSourceFactory implements Factory<ILocationRemoteDataSource> {
  private final LocationModule module;

  public LocationModule_ProvideLocationRemoteDataSourceFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public ILocationRemoteDataSource get() {
    return provideLocationRemoteDataSource(module);
  }

  public static LocationModule_ProvideLocationRemoteDataSourceFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationRemoteDataSourceFactory(module);
  }

  /**
   * A null from the module throws NullPointerException with the message below, instead of being
   * handed to whatever is being injected.
   */
  public static ILocationRemoteDataSource provideLocationRemoteDataSource(LocationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
