/*
 * Exposes SettingModule.provideSettingRepository as a Dagger Factory of SettingRepository. get
 * delegates to the static helper, which calls the module each time. Any reuse of one repository
 * depends on the module or on a caching wrapper such as DoubleCheck.
 */
package com.android.yunhu.health.user.module.setting.injection.module;

import com.android.yunhu.health.user.module.setting.model.SettingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingRepositoryFactory implements
    Factory<SettingRepository> {
  private final SettingModule module;

  public SettingModule_ProvideSettingRepositoryFactory(SettingModule module) {
    this.module = module;
  }

  @Override
  public SettingRepository get() {
    return provideSettingRepository(module);
  }

  public static SettingModule_ProvideSettingRepositoryFactory create(SettingModule module) {
    return new SettingModule_ProvideSettingRepositoryFactory(module);
  }

  public static SettingRepository provideSettingRepository(SettingModule instance) {
    // Null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideSettingRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
