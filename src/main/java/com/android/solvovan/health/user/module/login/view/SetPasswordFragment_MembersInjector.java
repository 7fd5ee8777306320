/*
 * Sets the loginFactory field of a SetPasswordFragment from a held provider. create and the
 * constructor just capture the provider. Each injectMembers call performs one get() and forwards
 * the result to the static injectLoginFactory, which does the plain field write. Callers with a
 * factory already in hand can also use injectLoginFactory directly.
 */
package com.android.solvovan.health.user.module.login.view;

import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.login.view.SetPasswordFragment;

public final class SetPasswordFragment_MembersInjector implements MembersInjector<SetPasswordFragment> {
  private final Provider<LoginViewModelFactory> loginFactoryProvider;

  public SetPasswordFragment_MembersInjector(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    this.loginFactoryProvider = loginFactoryProvider;
  }

  public static MembersInjector<SetPasswordFragment> create(
      Provider<LoginViewModelFactory> loginFactoryProvider) {
    return new SetPasswordFragment_MembersInjector(loginFactoryProvider);
  }

  @Override
  public void injectMembers(SetPasswordFragment instance) {
    injectLoginFactory(instance, loginFactoryProvider.get());
  }

  public static void injectLoginFactory(
      SetPasswordFragment instance, LoginViewModelFactory loginFactory) {
    instance.loginFactory = loginFactory;
  }
}
