/*
 * Wraps SearchModule.provideSearchLocalDataSource as a Dagger Factory. get calls the module method
 * every time with no caching, and the static helper turns a null result into a
 * NullPointerException carrying the message below, so callers never receive null.
 */
package com.android.solvovan.health.user.module.search.injection.module;

import com.android.yunhu.health.user.module.search.model.source.local.ISearchLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.search.injection.module.SearchModule;

public final class SearchModule_ProvideSearchLocalDataSourceFactory
    implements Factory<ISearchLocalDataSource> {
  private final SearchModule module;

  public SearchModule_ProvideSearchLocalDataSourceFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public ISearchLocalDataSource get() {
    return provideSearchLocalDataSource(module);
  }

  public static SearchModule_ProvideSearchLocalDataSourceFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchLocalDataSourceFactory(module);
  }

  public static ISearchLocalDataSource provideSearchLocalDataSource(SearchModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
