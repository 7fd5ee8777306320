/*
 * Adapts SettingModule.provideSettingRemoteDataSource to Dagger's Factory of
 * ISettingRemoteDataSource. get delegates to the static helper, which calls the module on every
 * request and keeps nothing. Any reuse of the remote source therefore depends on the module or on
 * a caching wrapper.
 */
package com.android.yunhu.health.user.module.setting.injection.module;

import com.android.yunhu.health.user.module.setting.model.source.remote.ISettingRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingRemoteDataSourceFactory implements
    Factory<ISettingRemoteDataSource> {
  private final SettingModule module;

  public SettingModule_ProvideSettingRemoteDataSourceFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public ISettingRemoteDataSource get() {
    return provideSettingRemoteDataSource(module);
  }

  public static SettingModule_ProvideSettingRemoteDataSourceFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingRemoteDataSourceFactory(module);
  }

  public static ISettingRemoteDataSource provideSettingRemoteDataSource(SettingModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, instead
    // of reaching the caller.
    return Preconditions.checkNotNull(
        instance.provideSettingRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
