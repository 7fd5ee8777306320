/*
 * Wraps SearchModule.provideSearchViewModelFactory as a Dagger Factory. get first asks the
 * repository provider for a repository and then passes it to the module method, and the static
 * helper turns a null result into a NullPointerException with the message below.
 */
package com.android.solvovan.health.user.module.search.injection.module;

import com.android.yunhu.health.user.module.search.model.SearchRepository;
import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.search.injection.module.SearchModule;

public final class SearchModule_ProvideSearchViewModelFactoryFactory
    implements Factory<SearchViewModelFactory> {
  private final SearchModule module;

  /**
   * The repository comes through a provider, so it is resolved at get time rather than when this
   * factory is built. In the search component that provider is memoized, so every view model
   * factory built here receives the same repository.
   */
  private final Provider<SearchRepository> repositoryProvider;

  public SearchModule_ProvideSearchViewModelFactoryFactory(
      SearchModule module, Provider<SearchRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SearchViewModelFactory get() {
    return provideSearchViewModelFactory(module, repositoryProvider.get());
  }

  public static SearchModule_ProvideSearchViewModelFactoryFactory create(
      SearchModule module, Provider<SearchRepository> repositoryProvider) {
    return new SearchModule_ProvideSearchViewModelFactoryFactory(module, repositoryProvider);
  }

  public static SearchViewModelFactory provideSearchViewModelFactory(
      SearchModule instance, SearchRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideSearchViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
