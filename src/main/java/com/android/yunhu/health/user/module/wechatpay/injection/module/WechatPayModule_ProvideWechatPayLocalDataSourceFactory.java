/*
 * Supplies the local WeChat Pay data source for dependency injection. Both get and the static
 * provider method call the module's provideWechatPayLocalDataSource afresh each time, since this
 * class caches nothing. A null result is rejected at once rather than handed on to the repository.
 */
package com.android.yunhu.health.user.module.wechatpay.injection.module;

import com.android.yunhu.health.user.module.wechatpay.model.source.local.IWechatPayLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WechatPayModule_ProvideWechatPayLocalDataSourceFactory implements Factory<IWechatPayLocalDataSource> {
  private final WechatPayModule module;

  public WechatPayModule_ProvideWechatPayLocalDataSourceFactory(WechatPayModule module) {
    this.module = module;
  }

  @Override
  public IWechatPayLocalDataSource get() {
    return provideWechatPayLocalDataSource(module);
  }

  public static WechatPayModule_ProvideWechatPayLocalDataSourceFactory create(
      WechatPayModule module) {
    return new WechatPayModule_ProvideWechatPayLocalDataSourceFactory(module);
  }

  public static IWechatPayLocalDataSource provideWechatPayLocalDataSource(
      WechatPayModule instance) {
    // checkNotNull throws a NullPointerException carrying this message when the module returns
    // null, so the failure points at the module method.
    return Preconditions.checkNotNull(
        instance.provideWechatPayLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
