/*
 * Sets the alipayFactory field on an AliPayActivity that already exists. injectMembers takes one
 * factory from the provider, and the static injectAlipayFactory sets the field when the caller
 * already has a factory.
 */
package com.android.solvovan.health.user.module.alipay.view;

import com.android.yunhu.health.user.module.alipay.viewmodel.AliPayViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.alipay.view.AliPayActivity;

public final class AliPayActivity_MembersInjector implements MembersInjector<AliPayActivity> {
  private final Provider<AliPayViewModelFactory> alipayFactoryProvider;

  public AliPayActivity_MembersInjector(Provider<AliPayViewModelFactory> alipayFactoryProvider) {
    this.alipayFactoryProvider = alipayFactoryProvider;
  }

  public static MembersInjector<AliPayActivity> create(
      Provider<AliPayViewModelFactory> alipayFactoryProvider) {
    return new AliPayActivity_MembersInjector(alipayFactoryProvider);
  }

  @Override
  public void injectMembers(AliPayActivity instance) {
    // The provider is queried on every injection, so a recreated activity gets whatever the
    // provider returns at that moment.
    injectAlipayFactory(instance, alipayFactoryProvider.get());
  }

  public static void injectAlipayFactory(AliPayActivity instance,
      AliPayViewModelFactory alipayFactory) {
    instance.alipayFactory = alipayFactory;
  }
}
