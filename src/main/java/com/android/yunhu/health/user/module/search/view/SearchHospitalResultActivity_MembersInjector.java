/*
 * Supplies a SearchHospitalResultActivity with its SearchViewModelFactory. The provider passed at
 * construction is read in injectMembers, and the result goes through the static
 * injectSearchFactory, which assigns the activity's field.
 */
package com.android.yunhu.health.user.module.search.view;

import com.android.yunhu.health.user.module.search.viewmodel.SearchViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchHospitalResultActivity_MembersInjector implements MembersInjector<SearchHospitalResultActivity> {
  private final Provider<SearchViewModelFactory> searchFactoryProvider;

  public SearchHospitalResultActivity_MembersInjector(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    this.searchFactoryProvider = searchFactoryProvider;
  }

  public static MembersInjector<SearchHospitalResultActivity> create(
      Provider<SearchViewModelFactory> searchFactoryProvider) {
    return new SearchHospitalResultActivity_MembersInjector(searchFactoryProvider);
  }

  @Override
  public void injectMembers(SearchHospitalResultActivity instance) {
    injectSearchFactory(instance, searchFactoryProvider.get());
  }

  public static void injectSearchFactory(SearchHospitalResultActivity instance,
      SearchViewModelFactory searchFactory) {
    // This is a direct field assignment with no check. It replaces whatever factory the activity
    // held and accepts null as given.
    instance.searchFactory = searchFactory;
  }
}
