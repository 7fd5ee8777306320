/*
 * Supplies the remote WeChat Pay data source for dependency injection. The create method builds
 * the factory around a module instance, and get forwards to the static provider method. That
 * method asks the module for a new value on every call and checks it for null.
 */
package com.android.yunhu.health.user.module.wechatpay.injection.module;

import com.android.yunhu.health.user.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WechatPayModule_ProvideWechatPayRemoteDataSourceFactory implements Factory<IWechatPayRemoteDataSource> {
  private final WechatPayModule module;

  public WechatPayModule_ProvideWechatPayRemoteDataSourceFactory(WechatPayModule module) {
    this.module = module;
  }

  @Override
  public IWechatPayRemoteDataSource get() {
    return provideWechatPayRemoteDataSource(module);
  }

  public static WechatPayModule_ProvideWechatPayRemoteDataSourceFactory create(
      WechatPayModule module) {
    return new WechatPayModule_ProvideWechatPayRemoteDataSourceFactory(module);
  }

  public static IWechatPayRemoteDataSource provideWechatPayRemoteDataSource(
      WechatPayModule instance) {
    // The returned object is not stored, so two calls to get can return different instances if the
    // module builds a new one each time.
    return Preconditions.checkNotNull(
        instance.provideWechatPayRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
