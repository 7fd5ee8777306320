/*
 * Exposes SettingModule.provideSettingViewModelFactory as a Dagger Factory, feeding it a
 * SettingRepository taken from an injected Provider. get first resolves the repository, then hands
 * it to the static helper. That helper calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.android.yunhu.health.user.module.setting.injection.module;

import com.android.yunhu.health.user.module.setting.model.SettingRepository;
import com.android.yunhu.health.user.module.setting.viewmodel.SettingViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingModule_ProvideSettingViewModelFactoryFactory implements
    Factory<SettingViewModelFactory> {
  private final SettingModule module;

  /**
   * Held as a Provider rather than an instance, so the repository is only resolved when get runs.
   */
  private final Provider<SettingRepository> repositoryProvider;

  public SettingModule_ProvideSettingViewModelFactoryFactory(SettingModule module,
      Provider<SettingRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SettingViewModelFactory get() {
    // The repository provider is asked on every call, so view model factories share one repository
    // only if that provider is scoped.
    return provideSettingViewModelFactory(module, repositoryProvider.get());
  }

  public static SettingModule_ProvideSettingViewModelFactoryFactory create(SettingModule module,
      Provider<SettingRepository> repositoryProvider) {
    return new SettingModule_ProvideSettingViewModelFactoryFactory(module, repositoryProvider);
  }

  public static SettingViewModelFactory provideSettingViewModelFactory(SettingModule instance,
      SettingRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideSettingViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
