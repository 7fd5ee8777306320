/*
 * Wraps SearchModule.provideSearchRemoteDataSource as a Dagger Factory. Each get goes straight to
 * the module method, and the static helper throws a NullPointerException with the message below if
 * that method returns null.
 */
package com.android.solvovan.health.user.module.search.injection.module;

import com.android.yunhu.health.user.module.search.model.source.remote.ISearchRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.search.injection.module.SearchModule;

public final class SearchModule_ProvideSearchRemoteDataSourceFactory
    implements Factory<ISearchRemoteDataSource> {
  private final SearchModule module;

  public SearchModule_ProvideSearchRemoteDataSourceFactory(SearchModule module) {
    this.module = module;
  }

  @Override
  public ISearchRemoteDataSource get() {
    // Nothing is cached here, so two get calls return whatever the module method returns each
    // time, possibly two different objects.
    return provideSearchRemoteDataSource(module);
  }

  public static SearchModule_ProvideSearchRemoteDataSourceFactory create(SearchModule module) {
    return new SearchModule_ProvideSearchRemoteDataSourceFactory(module);
  }

  public static ISearchRemoteDataSource provideSearchRemoteDataSource(SearchModule instance) {
    return Preconditions.checkNotNull(
        instance.provideSearchRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
