/*
 * Gives a LoginByPasswordFragment its view-model factory by field assignment after construction.
 * The stored provider is only read inside injectMembers, so nothing is fetched until injection
 * actually happens. The fetched factory then goes to the static injectLoginFactory, which sets
 * loginFactory directly without a null check and can be reused by other injection code.
 */
package com.android.solvovan.health.user.module.login.view;

import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.login.view.LoginByPasswordFragment;

public final class LoginByPasswordFragment_MembersInjector
    implements MembersInjector<LoginByPasswordFragment> {
  private final Provider<LoginViewModelFactory> loginFactoryProvider;

  public LoginByPasswordFragment_MembersInjector(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    this.loginFactoryProvider = loginFactoryProvider;
  }

  public static MembersInjector<LoginByPasswordFragment> create(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    return new LoginByPasswordFragment_MembersInjector(loginFactoryProvider);
  }

  @Override
  public void injectMembers(LoginByPasswordFragment instance) {
    injectLoginFactory(instance, loginFactoryProvider.get());
  }

  public static void injectLoginFactory(
      LoginByPasswordFragment instance, LoginViewModelFactory loginFactory) {
    instance.loginFactory = loginFactory;
  }
}
