/*
 * Builds a HomeViewModelFactory from a HomeRepository. get() first asks repositoryProvider for the
 * repository, then passes it to HomeModule.provideHomeViewModelFactory, and the result is checked
 * for null. The static helper lets callers that already hold a repository skip the provider.
 */
package com.android.yunhu.health.user.module.home.injection.module;

import com.android.yunhu.health.user.module.home.model.HomeRepository;
import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideHomeViewModelFactoryFactory implements Factory<HomeViewModelFactory> {
  private final HomeModule module;

  /**
   * Resolved on each get() rather than at construction, so a repository is obtained only when a
   * factory is actually requested.
   */
  private final Provider<HomeRepository> repositoryProvider;

  public HomeModule_ProvideHomeViewModelFactoryFactory(HomeModule module,
      Provider<HomeRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HomeViewModelFactory get() {
    return provideHomeViewModelFactory(module, repositoryProvider.get());
  }

  public static HomeModule_ProvideHomeViewModelFactoryFactory create(HomeModule module,
      Provider<HomeRepository> repositoryProvider) {
    return new HomeModule_ProvideHomeViewModelFactoryFactory(module, repositoryProvider);
  }

  public static HomeViewModelFactory provideHomeViewModelFactory(HomeModule instance,
      HomeRepository repository) {
    return Preconditions.checkNotNull(instance.provideHomeViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
