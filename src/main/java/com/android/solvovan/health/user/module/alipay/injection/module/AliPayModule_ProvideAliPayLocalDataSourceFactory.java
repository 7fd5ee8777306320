/*
 * Adapts AliPayModule's provideAliPayLocalDataSource method to Dagger's Factory interface, so a
 * component can get the local data source through get() or through the static helper. Both routes
 * go through the same null check.
 */
package com.android.solvovan.health.user.module.alipay.injection.module;

import com.android.yunhu.health.user.module.alipay.model.source.local.IAliPayLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule;

public final class AliPayModule_ProvideAliPayLocalDataSourceFactory implements Factory<IAliPayLocalDataSource> {
  private final AliPayModule module;

  public AliPayModule_ProvideAliPayLocalDataSourceFactory(AliPayModule module) {
    this.module = module;
  }

  @Override
  public IAliPayLocalDataSource get() {
    return provideAliPayLocalDataSource(module);
  }

  public static AliPayModule_ProvideAliPayLocalDataSourceFactory create(AliPayModule module) {
    return new AliPayModule_ProvideAliPayLocalDataSourceFactory(module);
  }

  public static IAliPayLocalDataSource provideAliPayLocalDataSource(AliPayModule instance) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // handing null to the class being injected.
    return Preconditions.checkNotNull(instance.provideAliPayLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
