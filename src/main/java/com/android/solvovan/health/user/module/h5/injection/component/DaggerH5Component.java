/*
 * Wires the H5 module's objects with Dagger. The Builder supplies an H5Module, or a new one if
 * none was given. initialize wraps each of the module's four provide methods in a DoubleCheck
 * provider, and the inject methods hand the cached objects to an activity, a fragment or a
 * repository. Because every provider is wrapped in DoubleCheck, each object is created on its
 * first get and the same instance is reused for the life of this component.
 */
package com.android.solvovan.health.user.module.h5.injection.component;

import com.android.solvovan.health.user.module.h5.injection.module.H5Module;
import com.android.solvovan.health.user.module.h5.injection.module.H5Module_ProvideH5LocalDataSourceFactory;
import com.android.solvovan.health.user.module.h5.injection.module.H5Module_ProvideH5RemoteDataSourceFactory;
import com.android.solvovan.health.user.module.h5.injection.module.H5Module_ProvideH5RepositoryFactory;
import com.android.solvovan.health.user.module.h5.injection.module.H5Module_ProvideH5ViewModelFactoryFactory;
import com.android.solvovan.health.user.module.h5.model.H5Repository;
import com.android.solvovan.health.user.module.h5.model.H5Repository_MembersInjector;
import com.android.solvovan.health.user.module.h5.model.source.local.IH5LocalDataSource;
import com.android.solvovan.health.user.module.h5.model.source.remote.IH5RemoteDataSource;
import com.android.solvovan.health.user.module.h5.view.H5Activity;
import com.android.solvovan.health.user.module.h5.view.H5Activity_MembersInjector;
import com.android.yunhu.health.user.module.h5.view.H5Fragment;
import com.android.solvovan.health.user.module.h5.view.H5Fragment_MembersInjector;
import com.android.solvovan.health.user.module.h5.viewmodel.H5ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerH5Component implements H5Component {
  private Provider<H5Repository> provideH5RepositoryProvider;

  private Provider<H5ViewModelFactory> provideH5ViewModelFactoryProvider;

  private Provider<IH5RemoteDataSource> provideH5RemoteDataSourceProvider;

  private Provider<IH5LocalDataSource> provideH5LocalDataSourceProvider;

  private DaggerH5Component(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static H5Component create() {
    return new Builder().build();
  }

  /**
   * The repository provider must be built before the view model factory provider, because it is
   * passed into that factory; the view model factory therefore holds the one cached H5Repository.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideH5RepositoryProvider =
        DoubleCheck.provider(H5Module_ProvideH5RepositoryFactory.create(builder.h5Module));

    this.provideH5ViewModelFactoryProvider =
        DoubleCheck.provider(
            H5Module_ProvideH5ViewModelFactoryFactory.create(
                builder.h5Module, provideH5RepositoryProvider));

    // These data source providers are read only by injectH5Repository. The repository that
    // provideH5RepositoryProvider returns is not passed through that method here, so its data
    // source fields are filled by this component only when inject(H5Repository) is called with it.
    this.provideH5RemoteDataSourceProvider =
        DoubleCheck.provider(H5Module_ProvideH5RemoteDataSourceFactory.create(builder.h5Module));

    this.provideH5LocalDataSourceProvider =
        DoubleCheck.provider(H5Module_ProvideH5LocalDataSourceFactory.create(builder.h5Module));
  }

  @Override
  public void injectActivity(H5Activity activity) {
    injectH5Activity(activity);
  }

  @Override
  public void inject(H5Fragment h5Fragment) {
    injectH5Fragment(h5Fragment);
  }

  @Override
  public void inject(H5Repository mRepository) {
    injectH5Repository(mRepository);
  }

  /**
   * The activity and the fragment are given the same H5ViewModelFactory instance, which was built
   * once from the single cached repository.
   */
  private H5Activity injectH5Activity(H5Activity instance) {
    H5Activity_MembersInjector.injectH5Factory(
        instance, provideH5ViewModelFactoryProvider.get());
    return instance;
  }

  private H5Fragment injectH5Fragment(H5Fragment instance) {
    H5Fragment_MembersInjector.injectH5Factory(
        instance, provideH5ViewModelFactoryProvider.get());
    return instance;
  }

  private H5Repository injectH5Repository(H5Repository instance) {
    H5Repository_MembersInjector.injectH5RemoteDataSource(
        instance, provideH5RemoteDataSourceProvider.get());
    H5Repository_MembersInjector.injectH5LocalDataSource(
        instance, provideH5LocalDataSourceProvider.get());
    return instance;
  }

  /**
   * Passing null to h5Module throws a NullPointerException at once. Never calling h5Module makes
   * build fall back to a new default H5Module.
   */
  public static final class Builder {
    private H5Module h5Module;

    private Builder() {}

    public Builder h5Module(H5Module h5Module) {
      this.h5Module = Preconditions.checkNotNull(h5Module);
      return this;
    }

    public H5Component build() {
      if (h5Module == null) {
        this.h5Module = new H5Module();
      }
      return new DaggerH5Component(this);
    }
  }
}
