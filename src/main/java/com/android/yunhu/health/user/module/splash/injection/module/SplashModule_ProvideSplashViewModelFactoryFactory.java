/*
 * Exposes SplashModule.provideSplashViewModelFactory as a Dagger Factory, supplying a
 * SplashRepository from an injected Provider. get resolves the repository first, then passes it to
 * the static helper. That helper calls the module and rejects a null result.
 */
package com.android.yunhu.health.user.module.splash.injection.module;

import com.android.yunhu.health.user.module.splash.model.SplashRepository;
import com.android.yunhu.health.user.module.splash.viewmodel.SplashViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SplashModule_ProvideSplashViewModelFactoryFactory implements
    Factory<SplashViewModelFactory> {
  private final SplashModule module;

  /**
   * Kept as a Provider so the repository is only resolved when get runs. In DaggerSplashComponent
   * this is the DoubleCheck-wrapped repository provider.
   */
  private final Provider<SplashRepository> repositoryProvider;

  public SplashModule_ProvideSplashViewModelFactoryFactory(SplashModule module,
      Provider<SplashRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SplashViewModelFactory get() {
    // The repository is fetched on every call; it is the same object only when the provider is
    // memoized.
    return provideSplashViewModelFactory(module, repositoryProvider.get());
  }

  public static SplashModule_ProvideSplashViewModelFactoryFactory create(SplashModule module,
      Provider<SplashRepository> repositoryProvider) {
    return new SplashModule_ProvideSplashViewModelFactoryFactory(module, repositoryProvider);
  }

  public static SplashViewModelFactory provideSplashViewModelFactory(SplashModule instance,
      SplashRepository repository) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideSplashViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
