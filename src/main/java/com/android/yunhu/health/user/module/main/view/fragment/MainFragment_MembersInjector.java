/*
 * Fills the mainViewModelFactory field of a MainFragment that already exists. injectMembers takes
 * a value from the provider on each call and passes it to the static injectMainViewModelFactory,
 * which assigns the field and can also be called with any factory instance.
 */
package com.android.yunhu.health.user.module.main.view.fragment;

import com.android.solvovan.health.user.module.main.viewmodel.MainViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  public MainFragment_MembersInjector(Provider<MainViewModelFactory> mainViewModelFactoryProvider) {
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainViewModelFactory> mainViewModelFactoryProvider) {
    return new MainFragment_MembersInjector(mainViewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectMainViewModelFactory(instance, mainViewModelFactoryProvider.get());
  }

  public static void injectMainViewModelFactory(MainFragment instance,
      MainViewModelFactory mainViewModelFactory) {
    instance.mainViewModelFactory = mainViewModelFactory;
  }
}
