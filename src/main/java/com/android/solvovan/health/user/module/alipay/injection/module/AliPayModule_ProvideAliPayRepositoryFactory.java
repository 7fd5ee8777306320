/*
 * Wraps AliPayModule's provideAliPayRepository method as a Dagger Factory. Each get() calls the
 * module again, so any caching has to come from a wrapper the component places around this
 * factory.
 */
package com.android.solvovan.health.user.module.alipay.injection.module;

import com.android.yunhu.health.user.module.alipay.model.AliPayRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule;

public final class AliPayModule_ProvideAliPayRepositoryFactory implements Factory<AliPayRepository> {
  private final AliPayModule module;

  public AliPayModule_ProvideAliPayRepositoryFactory(AliPayModule module) {
    this.module = module;
  }

  @Override
  public AliPayRepository get() {
    return provideAliPayRepository(module);
  }

  public static AliPayModule_ProvideAliPayRepositoryFactory create(AliPayModule module) {
    return new AliPayModule_ProvideAliPayRepositoryFactory(module);
  }

  public static AliPayRepository provideAliPayRepository(AliPayModule instance) {
    // A null repository from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(instance.provideAliPayRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
