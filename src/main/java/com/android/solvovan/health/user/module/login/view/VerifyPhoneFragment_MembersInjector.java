/*
 * Injects a LoginViewModelFactory into a VerifyPhoneFragment's loginFactory field. The provider
 * given at construction is consulted once per injectMembers call, and its result is stored by the
 * static injectLoginFactory. That method assigns the field directly, so a null from the provider
 * would be stored as it is.
 */
package com.android.solvovan.health.user.module.login.view;

import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.login.view.VerifyPhoneFragment;

public final class VerifyPhoneFragment_MembersInjector implements MembersInjector<VerifyPhoneFragment> {
  private final Provider<LoginViewModelFactory> loginFactoryProvider;

  public VerifyPhoneFragment_MembersInjector(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    this.loginFactoryProvider = loginFactoryProvider;
  }

  public static MembersInjector<VerifyPhoneFragment> create(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    return new VerifyPhoneFragment_MembersInjector(loginFactoryProvider);
  }

  @Override
  public void injectMembers(VerifyPhoneFragment instance) {
    injectLoginFactory(instance, loginFactoryProvider.get());
  }

  public static void injectLoginFactory(
      VerifyPhoneFragment instance, LoginViewModelFactory loginFactory) {
    instance.loginFactory = loginFactory;
  }
}
