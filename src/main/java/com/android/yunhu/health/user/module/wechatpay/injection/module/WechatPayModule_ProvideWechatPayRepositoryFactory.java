/*
 * Supplies the WeChat Pay repository from the module. get passes the held module to the static
 * provider method, which calls the module and returns its result after a null check.
 */
package com.android.yunhu.health.user.module.wechatpay.injection.module;

import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WechatPayModule_ProvideWechatPayRepositoryFactory implements Factory<WechatPayRepository> {
  private final WechatPayModule module;

  public WechatPayModule_ProvideWechatPayRepositoryFactory(WechatPayModule module) {
    this.module = module;
  }

  @Override
  public WechatPayRepository get() {
    return provideWechatPayRepository(module);
  }

  public static WechatPayModule_ProvideWechatPayRepositoryFactory create(WechatPayModule module) {
    return new WechatPayModule_ProvideWechatPayRepositoryFactory(module);
  }

  public static WechatPayRepository provideWechatPayRepository(WechatPayModule instance) {
    // A null from provideWechatPayRepository raises a NullPointerException here instead of
    // reaching the view-model factory.
    return Preconditions.checkNotNull(
        instance.provideWechatPayRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
