/*
 * Wires the location feature from a LocationModule. It builds remote and local data sources, a
 * repository, and a view model factory that depends on the repository. It injects the two data
 * sources into a LocationRepository passed to inject, and injects the view model factory into the
 * province and city selection screens. A component is obtained through builder or create and then
 * used for injection. Cached instances belong to that component, so two components never share
 * them.
 */
package com.android.yunhu.health.user.module.location.injection.component;

import com.android.solvovan.health.user.module.location.model.LocationRepository_MembersInjector;
import com.android.solvovan.health.user.module.location.view.SelectCityActivity_MembersInjector;
import com.android.solvovan.health.user.module.location.view.SelectProvinceActivity_MembersInjector;
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModelFactory;
import com.android.yunhu.health.user.module.location.injection.module.LocationModule;
import com.android.yunhu.health.user.module.location.injection.module.LocationModule_ProvideLocationLocalDataSourceFactory;
import com.android.yunhu.health.user.module.location.injection.module.LocationModule_ProvideLocationRemoteDataSourceFactory;
import com.android.yunhu.health.user.module.location.injection.module.LocationModule_ProvideLocationRepositoryFactory;
import com.android.yunhu.health.user.module.location.injection.module.LocationModule_ProvideProfileViewModelFactoryFactory;
import com.android.yunhu.health.user.module.location.model.LocationRepository;
import com.android.yunhu.health.user.module.location.model.source.local.ILocationLocalDataSource;
import com.android.yunhu.health.user.module.location.model.source.remote.ILocationRemoteDataSource;
import com.android.yunhu.health.user.module.location.view.SelectCityActivity;
import com.android.yunhu.health.user.module.location.view.SelectProvinceActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Every binding is wrapped in DoubleCheck, so each provider builds its object at most once per
 * component and repeated injections share the same instances.
 */
public final class DaggerLocationComponent implements LocationComponent {
  /**
   * Set once by initialize and only read afterwards; each holds a DoubleCheck around the module's
   * factory.
   */
  private Provider<ILocationRemoteDataSource> provideLocationRemoteDataSourceProvider;

  private Provider<ILocationLocalDataSource> provideLocationLocalDataSourceProvider;

  private Provider<LocationRepository> provideLocationRepositoryProvider;

  private Provider<LocationViewModelFactory> provideProfileViewModelFactoryProvider;

  /**
   * Private, so instances come only from Builder.build, which always supplies a non-null module.
   */
  private DaggerLocationComponent(LocationModule locationModuleParam) {
    initialize(locationModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so it always uses a new default LocationModule.
   */
  public static LocationComponent create() {
    return builder().build();
  }

  /**
   * The repository provider must be created before the view model factory provider, because the
   * latter captures it in its factory.
   */
  private void initialize(final LocationModule locationModuleParam) {
    // Wrapping only builds the provider. The module's factory method runs on the first get, so
    // nothing is created until an injection needs it.
    this.provideLocationRemoteDataSourceProvider = DoubleCheck.provider(LocationModule_ProvideLocationRemoteDataSourceFactory.create(locationModuleParam));
    this.provideLocationLocalDataSourceProvider = DoubleCheck.provider(LocationModule_ProvideLocationLocalDataSourceFactory.create(locationModuleParam));
    // The repository factory receives only the module, not the data source providers; those reach
    // a repository through injectLocationRepository.
    this.provideLocationRepositoryProvider = DoubleCheck.provider(LocationModule_ProvideLocationRepositoryFactory.create(locationModuleParam));
    this.provideProfileViewModelFactoryProvider = DoubleCheck.provider(LocationModule_ProvideProfileViewModelFactoryFactory.create(locationModuleParam, provideLocationRepositoryProvider));
  }

  @Override
  public void inject(LocationRepository repository) {
    injectLocationRepository(repository);
  }

  @Override
  public void injectActivity(SelectProvinceActivity activity) {
    injectSelectProvinceActivity(activity);
  }

  @Override
  public void injectActivity(SelectCityActivity activity) {
    injectSelectCityActivity(activity);
  }

  /**
   * Remote then local; both come from cached providers, so every injected repository of this
   * component shares the same two data sources.
   */
  private LocationRepository injectLocationRepository(LocationRepository instance) {
    LocationRepository_MembersInjector.injectMLocationRemoteDataSource(instance, provideLocationRemoteDataSourceProvider.get());
    LocationRepository_MembersInjector.injectMLocationLocalDataSource(instance, provideLocationLocalDataSourceProvider.get());
    return instance;
  }

  /**
   * Assigns the cached view model factory; the first call creates it and the repository behind it.
   */
  private SelectProvinceActivity injectSelectProvinceActivity(SelectProvinceActivity instance) {
    SelectProvinceActivity_MembersInjector.injectLocationViewModelFactory(instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Receives the same cached factory instance as the province screen.
   */
  private SelectCityActivity injectSelectCityActivity(SelectCityActivity instance) {
    SelectCityActivity_MembersInjector.injectLocationViewModelFactory(instance, provideProfileViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private LocationModule locationModule;

    private Builder() {
    }

    public Builder locationModule(LocationModule locationModule) {
      // A null module fails here at once rather than at build.
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public LocationComponent build() {
      // Without a module set, build creates a default one and stores it in the builder. A later
      // build call therefore reuses that module while still returning a new component.
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      return new DaggerLocationComponent(locationModule);
    }
  }
}
