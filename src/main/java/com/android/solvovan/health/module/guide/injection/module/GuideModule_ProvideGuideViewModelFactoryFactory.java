/*
 * Produces a GuideViewModelFactory by fetching a repository from its provider on each get() and
 * passing it to the module, turning a null result into a NullPointerException. In the guide
 * component the repository provider is memoized, so every factory built here shares one
 * repository, and the factory provider is memoized on top of that.
 */
package com.android.solvovan.health.module.guide.injection.module;

import com.android.yunhu.health.module.guide.model.GuideRepository;
import com.android.yunhu.health.module.guide.viewmodel.GuideViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.module.guide.injection.module.GuideModule;

public final class GuideModule_ProvideGuideViewModelFactoryFactory
    implements Factory<GuideViewModelFactory> {
  private final GuideModule module;

  /**
   * Resolved lazily, so the repository, and through it both data sources, are built only on the
   * first get().
   */
  private final Provider<GuideRepository> repositoryProvider;

  public GuideModule_ProvideGuideViewModelFactoryFactory(
      GuideModule module, Provider<GuideRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GuideViewModelFactory get() {
    return provideGuideViewModelFactory(module, repositoryProvider.get());
  }

  public static GuideModule_ProvideGuideViewModelFactoryFactory create(
      GuideModule module, Provider<GuideRepository> repositoryProvider) {
    return new GuideModule_ProvideGuideViewModelFactoryFactory(
        module, repositoryProvider);
  }

  public static GuideViewModelFactory provideGuideViewModelFactory(
      GuideModule instance, GuideRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideGuideViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
