/*
 * Assigns a LocationViewModelFactory to the field of a SelectProvinceActivity instance that
 * already exists. Each injectMembers call takes one value from the held provider and routes it
 * through the static setter. The same setter serves callers that resolve the factory themselves
 * and only need the field written.
 */
package com.android.solvovan.health.user.module.location.view;

import com.android.yunhu.health.user.module.location.view.SelectProvinceActivity;
import com.android.solvovan.health.user.module.location.viewmodel.LocationViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectProvinceActivity_MembersInjector implements MembersInjector<SelectProvinceActivity> {
  private final Provider<LocationViewModelFactory> locationViewModelFactoryProvider;

  public SelectProvinceActivity_MembersInjector(
      Provider<LocationViewModelFactory> locationViewModelFactoryProvider) {
    this.locationViewModelFactoryProvider = locationViewModelFactoryProvider;
  }

  public static MembersInjector<SelectProvinceActivity> create(
      Provider<LocationViewModelFactory> locationViewModelFactoryProvider) {
    return new SelectProvinceActivity_MembersInjector(locationViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectProvinceActivity instance) {
    injectLocationViewModelFactory(instance, locationViewModelFactoryProvider.get());
  }

  /**
   * Plain field assignment with no check, so a null factory is stored without complaint and shows
   * up later when the activity uses it.
   */
  public static void injectLocationViewModelFactory(SelectProvinceActivity instance,
      LocationViewModelFactory locationViewModelFactory) {
    instance.locationViewModelFactory = locationViewModelFactory;
  }
}
