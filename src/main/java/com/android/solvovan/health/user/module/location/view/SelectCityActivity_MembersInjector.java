/*
 * Sets the view-model factory field of a SelectCityActivity that is already built, such as one the
 * platform created. injectMembers fetches a factory from the provider stored at construction and
 * passes it to the static setter, which assigns the activity's field. The setter can be used alone
 * when the factory is already at hand.
 */
package com.android.solvovan.health.user.module.location.view;

import com.android.yunhu.health.user.module.location.view.SelectCityActivity;
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityActivity_MembersInjector implements MembersInjector<SelectCityActivity> {
  private final Provider<LocationViewModelFactory> locationViewModelFactoryProvider;

  public SelectCityActivity_MembersInjector(
      Provider<LocationViewModelFactory> locationViewModelFactoryProvider) {
    this.locationViewModelFactoryProvider = locationViewModelFactoryProvider;
  }

  public static MembersInjector<SelectCityActivity> create(
      Provider<LocationViewModelFactory> locationViewModelFactoryProvider) {
    return new SelectCityActivity_MembersInjector(locationViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectCityActivity instance) {
    // The provider is asked anew on each call, so injecting twice stores whatever the second get()
    // returns.
    injectLocationViewModelFactory(instance, locationViewModelFactoryProvider.get());
  }

  public static void injectLocationViewModelFactory(SelectCityActivity instance,
      LocationViewModelFactory locationViewModelFactory) {
    instance.locationViewModelFactory = locationViewModelFactory;
  }
}
