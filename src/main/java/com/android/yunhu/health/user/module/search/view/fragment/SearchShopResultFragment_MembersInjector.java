/*
 * Fills a SearchShopResultFragment's searchFactory from a stored provider. injectMembers obtains a
 * factory on each call, and the static injectSearchFactory writes it into the fragment.
 */
package com.android.yunhu.health.user.module.search.view.fragment;

import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchShopResultFragment_MembersInjector implements MembersInjector<SearchShopResultFragment> {
  private final Provider<SearchViewModelFactory> searchFactoryProvider;

  public SearchShopResultFragment_MembersInjector(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
  }

  public static MembersInjector<SearchShopResultFragment> create(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    return new SearchShopResultFragment_MembersInjector(searchFactoryProvider);
  }

  @Override
  public void injectMembers(SearchShopResultFragment instance) {
    injectSearchFactory(instance, searchFactoryProvider.get());
  }

  public static void injectSearchFactory(SearchShopResultFragment instance,
      SearchViewModelFactory searchFactory) {
    // The field is overwritten on every call, so injecting the same fragment twice leaves the
    // factory from the second call.
    instance.searchFactory = searchFactory;
  }
}
