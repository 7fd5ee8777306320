/*
 * Fills the two data-source fields of an existing WechatPayRepository by field injection. It holds
 * one provider per source. injectMembers pulls a value from each provider and hands it to a static
 * setter that assigns the field directly. The static setters can also be called alone to set a
 * single field.
 */
package com.android.yunhu.health.user.module.wechatpay.model;

import com.android.yunhu.health.user.module.wechatpay.model.source.local.IWechatPayLocalDataSource;
import com.android.yunhu.health.user.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatPayRepository_MembersInjector implements MembersInjector<WechatPayRepository> {
  private final Provider<IWechatPayRemoteDataSource> wechatpayRemoteDataSourceProvider;

  private final Provider<IWechatPayLocalDataSource> wechatpayLocalDataSourceProvider;

  public WechatPayRepository_MembersInjector(
      Provider<IWechatPayRemoteDataSource> wechatpayRemoteDataSourceProvider,
      Provider<IWechatPayLocalDataSource> wechatpayLocalDataSourceProvider) {
    this.wechatpayRemoteDataSourceProvider = wechatpayRemoteDataSourceProvider;
    this.wechatpayLocalDataSourceProvider = wechatpayLocalDataSourceProvider;
  }

  public static MembersInjector<WechatPayRepository> create(
      Provider<IWechatPayRemoteDataSource> wechatpayRemoteDataSourceProvider,
      Provider<IWechatPayLocalDataSource> wechatpayLocalDataSourceProvider) {
    return new WechatPayRepository_MembersInjector(
        wechatpayRemoteDataSourceProvider, wechatpayLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(WechatPayRepository instance) {
    // The remote source is fetched and assigned before the local one, so if the remote provider
    // throws, the local field is left untouched.
    injectWechatpayRemoteDataSource(instance, wechatpayRemoteDataSourceProvider.get());
    injectWechatpayLocalDataSource(instance, wechatpayLocalDataSourceProvider.get());
  }

  public static void injectWechatpayRemoteDataSource(
      WechatPayRepository instance, IWechatPayRemoteDataSource wechatpayRemoteDataSource) {
    // The field is written directly, so it must stay non-private and visible to this package. The
    // value is not null-checked here.
    instance.wechatpayRemoteDataSource = wechatpayRemoteDataSource;
  }

  public static void injectWechatpayLocalDataSource(
      WechatPayRepository instance, IWechatPayLocalDataSource wechatpayLocalDataSource) {
    // Assigns whatever the caller supplies, null included, replacing any earlier value of the
    // field.
    instance.wechatpayLocalDataSource = wechatpayLocalDataSource;
  }
}
