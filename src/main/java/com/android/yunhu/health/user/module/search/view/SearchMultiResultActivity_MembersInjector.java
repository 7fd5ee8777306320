/*
 * Injects a SearchMultiResultActivity with the SearchViewModelFactory from the stored provider.
 * create and the constructor only keep the provider. injectMembers reads it once per call and
 * passes the value to the static setter.
 */
package com.android.yunhu.health.user.module.search.view;

import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.solvovan.health.user.module.search.view.SearchMultiResultActivity;

public final class SearchMultiResultActivity_MembersInjector implements MembersInjector<SearchMultiResultActivity> {
  private final Provider<SearchViewModelFactory> searchFactoryProvider;

  public SearchMultiResultActivity_MembersInjector(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
  }

  public static MembersInjector<SearchMultiResultActivity> create(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    return new SearchMultiResultActivity_MembersInjector(searchFactoryProvider);
  }

  @Override
  public void injectMembers(SearchMultiResultActivity instance) {
    // The provider is read at injection time rather than at construction. The factory therefore
    // need not exist until an activity is actually injected.
    injectSearchFactory(instance, searchFactoryProvider.get());
  }

  public static void injectSearchFactory(SearchMultiResultActivity instance,
      SearchViewModelFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }
}
