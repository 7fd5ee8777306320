/*
 * Produces the location view model factory for Dagger in two steps. get first asks
 * repositoryProvider for a repository, then hands it to the module's
 * provideProfileViewModelFactory through the static method, which refuses a null result. Whether
 * the repository is new or shared is decided by the provider passed to create, not by this
 * factory.
 */
package com.android.yunhu.health.user.module.location.injection.module;

import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModelFactory;
import com.android.yunhu.health.user.module.location.model.LocationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the view model factory from the repository supplied by repositoryProvider; in
 * DaggerLocationComponent that provider is cached, so all factories share one repository.
 */
public final class LocationModule_ProvideProfileViewModelFactoryFactory implements
    Factory<LocationViewModelFactory> {
  private final LocationModule module;

  private final Provider<LocationRepository> repositoryProvider;

  public LocationModule_ProvideProfileViewModelFactoryFactory(LocationModule module,
      Provider<LocationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LocationViewModelFactory get() {
    // The provider is read on each get rather than in the constructor, so no repository is
    // obtained until a view model factory is first requested.
    return provideProfileViewModelFactory(module, repositoryProvider.get());
  }

  public static LocationModule_ProvideProfileViewModelFactoryFactory create(LocationModule module,
      Provider<LocationRepository> repositoryProvider) {
    return new LocationModule_ProvideProfileViewModelFactoryFactory(module, repositoryProvider);
  }

  public static LocationViewModelFactory provideProfileViewModelFactory(LocationModule instance,
      LocationRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideProfileViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
