/*
 * Builds the WeChat Pay view-model factory from a repository. get first pulls a repository from
 * the injected provider, then passes it with the module to the static provider method. That method
 * null-checks what the module returns, so this factory depends on the repository binding being
 * resolvable first.
 */
package com.android.yunhu.health.user.module.wechatpay.injection.module;

import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository;
import com.android.yunhu.health.user.module.wechatpay.viewmodel.WechatPayViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WechatPayModule_ProvideWechatPayViewModelFactoryFactory implements Factory<WechatPayViewModelFactory> {
  private final WechatPayModule module;

  private final Provider<WechatPayRepository> repositoryProvider;

  public WechatPayModule_ProvideWechatPayViewModelFactoryFactory(
      WechatPayModule module, Provider<WechatPayRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WechatPayViewModelFactory get() {
    // The repository is requested from its provider on each get, before the module method runs;
    // whether it is shared or new each time is decided by the provider given to create.
    return provideWechatPayViewModelFactory(module, repositoryProvider.get());
  }

  public static WechatPayModule_ProvideWechatPayViewModelFactoryFactory create(
      WechatPayModule module, Provider<WechatPayRepository> repositoryProvider) {
    return new WechatPayModule_ProvideWechatPayViewModelFactoryFactory(module, repositoryProvider);
  }

  public static WechatPayViewModelFactory provideWechatPayViewModelFactory(
      WechatPayModule instance, WechatPayRepository repository) {
    // Only the module's return value is null-checked; the repository argument is passed in as
    // received.
    return Preconditions.checkNotNull(
        instance.provideWechatPayViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
