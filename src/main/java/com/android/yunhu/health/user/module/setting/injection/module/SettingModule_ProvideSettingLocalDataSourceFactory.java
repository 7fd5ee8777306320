/*
 * Adapts SettingModule.provideSettingLocalDataSource to Dagger's Factory, so a component can
 * request an ISettingLocalDataSource through a Provider. Each get call asks the held module again,
 * with no caching here. The static helper turns a null result into an error.
 */
package com.android.yunhu.health.user.module.setting.injection.module;

import com.android.yunhu.health.user.module.setting.model.source.local.ISettingLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingLocalDataSourceFactory implements
    Factory<ISettingLocalDataSource> {
  private final SettingModule module;

  public SettingModule_ProvideSettingLocalDataSourceFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public ISettingLocalDataSource get() {
    return provideSettingLocalDataSource(module);
  }

  public static SettingModule_ProvideSettingLocalDataSourceFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingLocalDataSourceFactory(module);
  }

  public static ISettingLocalDataSource provideSettingLocalDataSource(SettingModule instance) {
    // Throws NullPointerException with this message when the module method returns null, so a
    // missing source fails here.
    return Preconditions.checkNotNull(
        instance.provideSettingLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
