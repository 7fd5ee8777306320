/*
 * Sets the homeFactory field of a HealthRecordActivity. injectMembers takes one
 * HomeViewModelFactory from homeFactoryProvider and passes it to injectHomeFactory, which assigns
 * it directly.
 */
package com.android.yunhu.health.user.module.home.view;

import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthRecordActivity_MembersInjector implements MembersInjector<HealthRecordActivity> {
  private final Provider<HomeViewModelFactory> homeFactoryProvider;

  public HealthRecordActivity_MembersInjector(Provider<HomeViewModelFactory> homeFactoryProvider) {
    this.homeFactoryProvider = homeFactoryProvider;
  }

  public static MembersInjector<HealthRecordActivity> create(
      Provider<HomeViewModelFactory> homeFactoryProvider) {
    return new HealthRecordActivity_MembersInjector(homeFactoryProvider);
  }

  @Override
  public void injectMembers(HealthRecordActivity instance) {
    injectHomeFactory(instance, homeFactoryProvider.get());
  }

  /**
   * The activity's homeFactory field must be reachable from this package for the plain assignment;
   * no null check is made on the factory.
   */
  public static void injectHomeFactory(HealthRecordActivity instance,
      HomeViewModelFactory homeFactory) {
    instance.homeFactory = homeFactory;
  }
}
