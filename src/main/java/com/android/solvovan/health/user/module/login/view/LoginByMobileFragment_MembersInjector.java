/*
 * Supplies a LoginByMobileFragment with its LoginViewModelFactory through the loginFactory field
 * rather than a constructor argument. The constructor and create only keep the provider.
 * injectMembers calls get() on that provider and passes the result to the static
 * injectLoginFactory, which writes the field directly. That static method also works alone when a
 * factory is already at hand.
 */
package com.android.solvovan.health.user.module.login.view;

import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.login.view.LoginByMobileFragment;

public final class LoginByMobileFragment_MembersInjector
    implements MembersInjector<LoginByMobileFragment> {
  private final Provider<LoginViewModelFactory> loginFactoryProvider;

  public LoginByMobileFragment_MembersInjector(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    this.loginFactoryProvider = loginFactoryProvider;
  }

  public static MembersInjector<LoginByMobileFragment> create(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    return new LoginByMobileFragment_MembersInjector(loginFactoryProvider);
  }

  @Override
  public void injectMembers(LoginByMobileFragment instance) {
    injectLoginFactory(instance, loginFactoryProvider.get());
  }

  public static void injectLoginFactory(
      LoginByMobileFragment instance, LoginViewModelFactory loginFactory) {
    instance.loginFactory = loginFactory;
  }
}
