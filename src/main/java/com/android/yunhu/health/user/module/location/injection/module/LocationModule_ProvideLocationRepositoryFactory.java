/*
 * Supplies the location repository to Dagger. get forwards to the static
 * provideLocationRepository, which takes the instance from the module and rejects null. create
 * wraps a module in a new factory.
 */
package com.android.yunhu.health.user.module.location.injection.module;

import com.android.yunhu.health.user.module.location.model.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts LocationModule.provideLocationRepository() to a Factory; caching is added by the component's DoubleCheck
 * wrapper.
 */
public final class LocationModule_ProvideLocationRepositoryFactory implements Factory<LocationRepository> {
  private final LocationModule module;

  public LocationModule_ProvideLocationRepositoryFactory(LocationModule module) {
    this.module = module;
  }

  @Override
  public LocationRepository get() {
    return provideLocationRepository(module);
  }

  public static LocationModule_ProvideLocationRepositoryFactory create(LocationModule module) {
    return new LocationModule_ProvideLocationRepositoryFactory(module);
  }

  /**
   * A null from the module surfaces here as a NullPointerException with the message below, at the
   * point of injection.
   */
  public static LocationRepository provideLocationRepository(LocationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideLocationRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
