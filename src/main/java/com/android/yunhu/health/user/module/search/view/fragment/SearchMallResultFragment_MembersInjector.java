/*
 * Sets the searchFactory field of a SearchMallResultFragment. The constructor and create only
 * store the provider. Each injectMembers call takes one SearchViewModelFactory from it and hands
 * it to the static setter, which assigns the field.
 */
package com.android.yunhu.health.user.module.search.view.fragment;

import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.solvovan.health.user.module.search.view.fragment.SearchMallResultFragment;

public final class SearchMallResultFragment_MembersInjector implements MembersInjector<SearchMallResultFragment> {
  private final Provider<SearchViewModelFactory> searchFactoryProvider;

  public SearchMallResultFragment_MembersInjector(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
  }

  public static MembersInjector<SearchMallResultFragment> create(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    return new SearchMallResultFragment_MembersInjector(searchFactoryProvider);
  }

  @Override
  public void injectMembers(SearchMallResultFragment instance) {
    // If the provider throws, the exception propagates and the field keeps its previous value.
    // This holds because the assignment happens only after get() returns.
    injectSearchFactory(instance, searchFactoryProvider.get());
  }

  public static void injectSearchFactory(SearchMallResultFragment instance,
      SearchViewModelFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }
}
