/*
 * Supplies the home module's IHomeRemoteDataSource by calling
 * HomeModule.provideHomeRemoteDataSource each time get() runs. The instance get() and the static
 * helper share one path, so both reject a null result.
 */
package com.android.yunhu.health.user.module.home.injection.module;

import com.android.yunhu.health.user.module.home.model.remote.IHomeRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideHomeRemoteDataSourceFactory implements Factory<IHomeRemoteDataSource> {
  private final HomeModule module;

  public HomeModule_ProvideHomeRemoteDataSourceFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public IHomeRemoteDataSource get() {
    return provideHomeRemoteDataSource(module);
  }

  public static HomeModule_ProvideHomeRemoteDataSourceFactory create(HomeModule module) {
    return new HomeModule_ProvideHomeRemoteDataSourceFactory(module);
  }

  public static IHomeRemoteDataSource provideHomeRemoteDataSource(HomeModule instance) {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null.
    return Preconditions.checkNotNull(instance.provideHomeRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
