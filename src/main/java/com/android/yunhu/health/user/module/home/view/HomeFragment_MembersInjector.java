/*
 * Sets the homeFactory field of a HomeFragment by drawing a HomeViewModelFactory from
 * homeFactoryProvider in injectMembers and assigning it through injectHomeFactory.
 */
package com.android.yunhu.health.user.module.home.view;

import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeViewModelFactory> homeFactoryProvider;

  public HomeFragment_MembersInjector(Provider<HomeViewModelFactory> homeFactoryProvider) {
    this.homeFactoryProvider = homeFactoryProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomeViewModelFactory> homeFactoryProvider) {
    return new HomeFragment_MembersInjector(homeFactoryProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Each call draws from the provider again, so each injected fragment gets whatever the
    // provider returns at that moment.
    injectHomeFactory(instance, homeFactoryProvider.get());
  }

  public static void injectHomeFactory(HomeFragment instance, HomeViewModelFactory homeFactory) {
    instance.homeFactory = homeFactory;
  }
}
