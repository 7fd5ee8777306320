/*
 * Fills the two data-source fields of a SearchRepository through Dagger's MembersInjector
 * contract. The injector keeps a remote provider and a local provider. injectMembers pulls one
 * value from each and hands it to a static setter, which writes the repository's field directly.
 * The static setters can also be called on their own, without using the providers.
 */
package com.android.yunhu.health.user.module.search.model;

import com.android.yunhu.health.user.module.search.model.source.local.ISearchLocalDataSource;
import com.android.yunhu.health.user.module.search.model.source.remote.ISearchRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchRepository_MembersInjector implements MembersInjector<SearchRepository> {
  private final Provider<ISearchRemoteDataSource> searchRemoteDataSourceProvider;

  private final Provider<ISearchLocalDataSource> searchLocalDataSourceProvider;

  public SearchRepository_MembersInjector(
      Provider<ISearchRemoteDataSource> searchRemoteDataSourceProvider,
      Provider<ISearchLocalDataSource> searchLocalDataSourceProvider) {
    this.searchRemoteDataSourceProvider = searchRemoteDataSourceProvider;
    this.searchLocalDataSourceProvider = searchLocalDataSourceProvider;
  }

  public static MembersInjector<SearchRepository> create(
      Provider<ISearchRemoteDataSource> searchRemoteDataSourceProvider,
      Provider<ISearchLocalDataSource> searchLocalDataSourceProvider) {
    return new SearchRepository_MembersInjector(
        searchRemoteDataSourceProvider, searchLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(SearchRepository instance) {
    // Both providers are asked again on every call. Whether two repositories share a data source
    // therefore depends on how the providers passed in were built. The remote source is set before
    // the local one.
    injectSearchRemoteDataSource(instance, searchRemoteDataSourceProvider.get());
    injectSearchLocalDataSource(instance, searchLocalDataSourceProvider.get());
  }

  public static void injectSearchRemoteDataSource(
      SearchRepository instance, ISearchRemoteDataSource searchRemoteDataSource) {
    // The field is assigned without a null check, so a null argument leaves the field null.
    instance.searchRemoteDataSource = searchRemoteDataSource;
  }

  public static void injectSearchLocalDataSource(
      SearchRepository instance, ISearchLocalDataSource searchLocalDataSource) {
    instance.searchLocalDataSource = searchLocalDataSource;
  }
}
