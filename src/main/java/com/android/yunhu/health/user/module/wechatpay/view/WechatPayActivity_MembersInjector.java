/*
 * Injects the view-model factory into a WechatPayActivity through field injection. injectMembers
 * takes one factory from the provider and stores it in the activity. It must run before the
 * activity reads that field.
 */
package com.android.yunhu.health.user.module.wechatpay.view;

import com.android.yunhu.health.user.module.wechatpay.viewmodel.WechatPayViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatPayActivity_MembersInjector implements MembersInjector<WechatPayActivity> {
  private final Provider<WechatPayViewModelFactory> wechatpayFactoryProvider;

  public WechatPayActivity_MembersInjector(
      Provider<WechatPayViewModelFactory> wechatpayFactoryProvider) {
    this.wechatpayFactoryProvider = wechatpayFactoryProvider;
  }

  public static MembersInjector<WechatPayActivity> create(
      Provider<WechatPayViewModelFactory> wechatpayFactoryProvider) {
    return new WechatPayActivity_MembersInjector(wechatpayFactoryProvider);
  }

  @Override
  public void injectMembers(WechatPayActivity instance) {
    injectWechatpayFactory(instance, wechatpayFactoryProvider.get());
  }

  public static void injectWechatpayFactory(
      WechatPayActivity instance, WechatPayViewModelFactory wechatpayFactory) {
    // The direct field write needs wechatpayFactory to be non-private. Calling this again replaces
    // the stored factory.
    instance.wechatpayFactory = wechatpayFactory;
  }
}
