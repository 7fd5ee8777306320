/*
 * Turns GuideModule's repository method into a Provider: get() asks the local provider, then the
 * remote one (Java evaluates arguments left to right), and hands both to the module through a
 * static helper that rejects null. Each get() builds a new repository, so the guide component
 * wraps this factory to share one.
 */
package com.android.solvovan.health.module.guide.injection.module;

import com.android.yunhu.health.module.guide.model.GuideRepository;
import com.android.yunhu.health.module.guide.model.source.local.IGuideLocalDataSource;
import com.android.yunhu.health.module.guide.model.source.remote.IGuideRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.module.guide.injection.module.GuideModule;

public final class GuideModule_ProvideGuideRepositoryFactory implements Factory<GuideRepository> {
  private final GuideModule module;

  /**
   * Held as providers, not values, so the data sources are obtained only when get() runs, not when
   * the factory is created.
   */
  private final Provider<IGuideLocalDataSource> guideLocalProvider;

  private final Provider<IGuideRemoteDataSource> guideRemoteProvider;

  public GuideModule_ProvideGuideRepositoryFactory(
      GuideModule module,
      Provider<IGuideLocalDataSource> guideLocalProvider,
      Provider<IGuideRemoteDataSource> guideRemoteProvider) {
    this.module = module;
    this.guideLocalProvider = guideLocalProvider;
    this.guideRemoteProvider = guideRemoteProvider;
  }

  @Override
  public GuideRepository get() {
    return provideGuideRepository(
        module, guideLocalProvider.get(), guideRemoteProvider.get());
  }

  public static GuideModule_ProvideGuideRepositoryFactory create(
      GuideModule module,
      Provider<IGuideLocalDataSource> guideLocalProvider,
      Provider<IGuideRemoteDataSource> guideRemoteProvider) {
    return new GuideModule_ProvideGuideRepositoryFactory(
        module, guideLocalProvider, guideRemoteProvider);
  }

  /**
   * Can also be called on its own with ready data sources. A null from the module becomes a
   * NullPointerException with the message shown instead of a returned value.
   */
  public static GuideRepository provideGuideRepository(
      GuideModule instance,
      IGuideLocalDataSource guideLocal,
      IGuideRemoteDataSource guideRemote) {
    return Preconditions.checkNotNull(
        instance.provideGuideRepository(guideLocal, guideRemote),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
