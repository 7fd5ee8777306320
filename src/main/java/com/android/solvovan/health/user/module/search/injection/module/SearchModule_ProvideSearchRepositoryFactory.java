/*
 * Wraps SearchModule.provideSearchRepository as a Dagger Factory. get calls the module method on
 * each use, and the static helper turns a null result into a NullPointerException with the message
 * below.
 */
package com.android.solvovan.health.user.module.search.injection.module;

import com.android.yunhu.health.user.module.search.model.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.search.injection.module.SearchModule;

public final class SearchModule_ProvideSearchRepositoryFactory
    implements Factory<SearchRepository> {
  private final SearchModule module;

  public SearchModule_ProvideSearchRepositoryFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public SearchRepository get() {
    return provideSearchRepository(module);
  }

  public static SearchModule_ProvideSearchRepositoryFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchRepositoryFactory(module);
  }

  /**
   * No other binding is passed in, so this factory depends only on the module object it holds.
   */
  public static SearchRepository provideSearchRepository(SearchModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
