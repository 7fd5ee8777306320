/*
 * Wires the Discover feature's objects. A builder supplies a DiscoverModule, initialize wraps each
 * of the module's four factories in a caching provider, and the two inject methods copy those
 * cached objects into a DiscoverFragment or into an existing DiscoverRepository. Because every
 * provider is wrapped with DoubleCheck, one component hands the same repository, view-model
 * factory and data sources to all its callers. A second component builds its own set.
 */
package com.android.solvovan.health.user.module.discover.injection.component;

import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule;
import com.android.solvovan.health.user.module.discover.injection.module.DiscoverModule_ProvideDiscoverLocalDataSourceFactory;
import com.android.solvovan.health.user.module.discover.injection.module.DiscoverModule_ProvideDiscoverRemoteDataSourceFactory;
import com.android.solvovan.health.user.module.discover.injection.module.DiscoverModule_ProvideDiscoverRepositoryFactory;
import com.android.solvovan.health.user.module.discover.injection.module.DiscoverModule_ProvideDiscoverViewModelFactoryFactory;
import com.android.yunhu.health.user.module.discover.model.DiscoverRepository;
import com.android.solvovan.health.user.module.discover.model.DiscoverRepository_MembersInjector;
import com.android.yunhu.health.user.module.discover.model.source.local.IDiscoverLocalDataSource;
import com.android.yunhu.health.user.module.discover.model.source.remote.IDiscoverRemoteDataSource;
import com.android.yunhu.health.user.module.discover.view.DiscoverFragment;
import com.android.solvovan.health.user.module.discover.view.DiscoverFragment_MembersInjector;
import com.android.yunhu.health.user.module.discover.viewmodel.DiscoverViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.discover.injection.component.DiscoverComponent;

public final class DaggerDiscoverComponent implements DiscoverComponent {
  private Provider<DiscoverRepository> provideDiscoverRepositoryProvider;

  private Provider<DiscoverViewModelFactory> provideDiscoverViewModelFactoryProvider;

  private Provider<IDiscoverRemoteDataSource> provideDiscoverRemoteDataSourceProvider;

  private Provider<IDiscoverLocalDataSource> provideDiscoverLocalDataSourceProvider;

  /**
   * The constructor only calls initialize, so all providers exist before any inject method can
   * run.
   */
  private DaggerDiscoverComponent(Builder builder) {  initialize(builder);  }

  public static Builder builder() {
    return new Builder();
  }

  public static DiscoverComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // With DoubleCheck, the first get() calls the module and every later get() returns that same
    // object, created once even under concurrent calls.
    this.provideDiscoverRepositoryProvider =
        DoubleCheck.provider(DiscoverModule_ProvideDiscoverRepositoryFactory.create(builder.discoverModule));
    // This provider takes the repository provider as input, so it must be assigned after it. The
    // repository passed to the view-model factory is therefore the single cached instance.
    this.provideDiscoverViewModelFactoryProvider =
        DoubleCheck.provider(DiscoverModule_ProvideDiscoverViewModelFactoryFactory.create(builder.discoverModule, provideDiscoverRepositoryProvider));
    // The two data-source providers are read only when a repository is injected, never when the
    // fragment is injected.
    this.provideDiscoverRemoteDataSourceProvider =
        DoubleCheck.provider(DiscoverModule_ProvideDiscoverRemoteDataSourceFactory.create(builder.discoverModule));
    this.provideDiscoverLocalDataSourceProvider =
        DoubleCheck.provider(DiscoverModule_ProvideDiscoverLocalDataSourceFactory.create(builder.discoverModule));
  }

  @Override
  public void injectFragment(DiscoverFragment discoverFragment) {
    injectDiscoverFragment(discoverFragment);
  }

  /**
   * The caller passes in a repository it already holds, and only its remote and local data-source
   * fields are set.
   */
  @Override
  public void inject(DiscoverRepository repository) {
    injectDiscoverRepository(repository);
  }

  /**
   * Sets the fragment's view-model factory from the cached provider and returns the same instance
   * it was given.
   */
  private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
    DiscoverFragment_MembersInjector.injectDiscoverFactory(instance, provideDiscoverViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The remote field is set before the local one. Both values come from cached providers, so every
   * repository injected by this component shares them.
   */
  private DiscoverRepository injectDiscoverRepository(DiscoverRepository instance) {
    DiscoverRepository_MembersInjector.injectDiscoverRemoteDataSource(instance, provideDiscoverRemoteDataSourceProvider.get());
    DiscoverRepository_MembersInjector.injectDiscoverLocalDataSource(instance, provideDiscoverLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private DiscoverModule discoverModule;

    private Builder() {
    }

    public Builder discoverModule(DiscoverModule discoverModule) {
      // Passing null throws at once instead of falling back to the default module in build().
      this.discoverModule = Preconditions.checkNotNull(discoverModule);
      return this;
    }

    public DiscoverComponent build() {
      // When no module was given, a new DiscoverModule is created with its no-argument
      // constructor. This lets create() and builder().build() produce the same wiring.
      if (discoverModule == null) {
        this.discoverModule = new DiscoverModule();
      }
      return new DaggerDiscoverComponent(this);
    }
  }
}
