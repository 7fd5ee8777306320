/*
 * Sets the SearchViewModelFactory field on a SearchActivity. injectMembers takes one factory from
 * the stored provider and passes it to the static setter, which assigns the activity's field.
 */
package com.android.yunhu.health.user.module.search.view;

import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final Provider<SearchViewModelFactory> searchFactoryProvider;

  public SearchActivity_MembersInjector(Provider<SearchViewModelFactory> searchFactoryProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    return new SearchActivity_MembersInjector(searchFactoryProvider);
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    // get() runs on each injection. Whether activities share one factory is decided by the
    // provider given to the constructor or to create.
    injectSearchFactory(instance, searchFactoryProvider.get());
  }

  public static void injectSearchFactory(
      SearchActivity instance, SearchViewModelFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }
}
