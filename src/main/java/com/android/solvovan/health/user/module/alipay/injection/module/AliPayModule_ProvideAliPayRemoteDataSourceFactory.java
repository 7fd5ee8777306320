/*
 * Adapts AliPayModule's provideAliPayRemoteDataSource method to Dagger's Factory interface, so a
 * component can get the remote data source through get() or through the static helper. Both routes
 * go through the same null check.
 */
package com.android.solvovan.health.user.module.alipay.injection.module;

import com.android.yunhu.health.user.module.alipay.model.source.remote.IAliPayRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule;

public final class AliPayModule_ProvideAliPayRemoteDataSourceFactory implements Factory<IAliPayRemoteDataSource> {
  private final AliPayModule module;

  public AliPayModule_ProvideAliPayRemoteDataSourceFactory(AliPayModule module) {
    this.module = module;
  }

  @Override
  public IAliPayRemoteDataSource get() {
    return provideAliPayRemoteDataSource(module);
  }

  public static AliPayModule_ProvideAliPayRemoteDataSourceFactory create(AliPayModule module) {
    return new AliPayModule_ProvideAliPayRemoteDataSourceFactory(module);
  }

  public static IAliPayRemoteDataSource provideAliPayRemoteDataSource(AliPayModule instance) {
    // If the module returns null, this throws NullPointerException with this message instead of
    // passing null on to the repository.
    return Preconditions.checkNotNull(instance.provideAliPayRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
