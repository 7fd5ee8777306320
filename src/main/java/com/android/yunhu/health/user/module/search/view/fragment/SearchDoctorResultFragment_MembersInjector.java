/*
 * Gives a SearchDoctorResultFragment its SearchViewModelFactory. injectMembers fetches one factory
 * from the provider kept since construction, and the static setter stores it in the fragment's
 * field.
 */
package com.android.yunhu.health.user.module.search.view.fragment;

import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchDoctorResultFragment_MembersInjector implements MembersInjector<SearchDoctorResultFragment> {
  private final Provider<SearchViewModelFactory> searchFactoryProvider;

  public SearchDoctorResultFragment_MembersInjector(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
  }

  public static MembersInjector<SearchDoctorResultFragment> create(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    return new SearchDoctorResultFragment_MembersInjector(searchFactoryProvider);
  }

  @Override
  public void injectMembers(SearchDoctorResultFragment instance) {
    injectSearchFactory(instance, searchFactoryProvider.get());
  }

  /**
   * The setter is static and does not use the stored provider. Any caller that already holds a
   * factory can set the field without building this injector.
   */
  public static void injectSearchFactory(SearchDoctorResultFragment instance,
      SearchViewModelFactory searchFactory) {
    instance.searchFactory = searchFactory;
  }
}
