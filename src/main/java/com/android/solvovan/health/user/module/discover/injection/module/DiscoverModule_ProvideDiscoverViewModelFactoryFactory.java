/*
 * Builds the DiscoverViewModelFactory for Dagger from a module and a repository provider. get()
 * first resolves a DiscoverRepository from the provider, then passes it to
 * DiscoverModule.provideDiscoverViewModelFactory. The repository is therefore obtained as a
 * dependency rather than built here.
 */
package com.android.solvovan.health.user.module.discover.injection.module;

import com.android.yunhu.health.user.module.discover.model.DiscoverRepository;
import com.android.yunhu.health.user.module.discover.viewmodel.DiscoverViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.discover.injection.module.DiscoverModule;

public final class DiscoverModule_ProvideDiscoverViewModelFactoryFactory implements Factory<DiscoverViewModelFactory> {
  private final DiscoverModule module;

  /**
   * Held as a Provider rather than an instance so that the repository is resolved only when get()
   * runs, not when the factory is created.
   */
  private final Provider<DiscoverRepository> repositoryProvider;

  public DiscoverModule_ProvideDiscoverViewModelFactoryFactory(DiscoverModule module,
      Provider<DiscoverRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DiscoverViewModelFactory get() {
    // The provider is queried on every get(), so whether callers share one repository depends on
    // how that provider is scoped, not on this class.
    return provideDiscoverViewModelFactory(module, repositoryProvider.get());
  }

  public static DiscoverModule_ProvideDiscoverViewModelFactoryFactory create(DiscoverModule module,
      Provider<DiscoverRepository> repositoryProvider) {
    return new DiscoverModule_ProvideDiscoverViewModelFactoryFactory(module, repositoryProvider);
  }

  public static DiscoverViewModelFactory provideDiscoverViewModelFactory(DiscoverModule instance,
      DiscoverRepository repository) {
    return Preconditions.checkNotNull(instance.provideDiscoverViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
