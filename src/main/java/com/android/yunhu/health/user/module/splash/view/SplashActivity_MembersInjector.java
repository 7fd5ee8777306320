/*
 * Hands a SplashActivity its SplashViewModelFactory. injectMembers fetches a factory from the
 * provider at call time and stores it through the static injectSplashFactory, which a component
 * can also call with a factory it already has.
 */
package com.android.yunhu.health.user.module.splash.view;

import com.android.yunhu.health.user.module.splash.viewmodel.SplashViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SplashViewModelFactory> splashFactoryProvider;

  public SplashActivity_MembersInjector(Provider<SplashViewModelFactory> splashFactoryProvider) {
    this.splashFactoryProvider = splashFactoryProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SplashViewModelFactory> splashFactoryProvider) {
    return new SplashActivity_MembersInjector(splashFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectSplashFactory(instance, splashFactoryProvider.get());
  }

  /**
   * Plain field assignment. The activity's field must be visible to this package, and a later call
   * overwrites the earlier factory.
   */
  public static void injectSplashFactory(SplashActivity instance,
      SplashViewModelFactory splashFactory) {
    instance.splashFactory = splashFactory;
  }
}
