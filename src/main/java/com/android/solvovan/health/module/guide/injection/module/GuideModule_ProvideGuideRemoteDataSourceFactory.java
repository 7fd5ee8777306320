/*
 * Turns GuideModule's remote data source method into a Provider: each get() goes to the module
 * again through the static helper. The guide component wraps it in DoubleCheck so that only one
 * remote source is ever made per component.
 */
package com.android.solvovan.health.module.guide.injection.module;

import com.android.yunhu.health.module.guide.model.source.remote.IGuideRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.module.guide.injection.module.GuideModule;

public final class GuideModule_ProvideGuideRemoteDataSourceFactory
    implements Factory<IGuideRemoteDataSource> {
  private final GuideModule module;

  public GuideModule_ProvideGuideRemoteDataSourceFactory(GuideModule module) {
    this.module = module;
  }

  @Override
  public IGuideRemoteDataSource get() {
    return provideGuideRemoteDataSource(module);
  }

  public static GuideModule_ProvideGuideRemoteDataSourceFactory create(GuideModule module) {
    return new GuideModule_ProvideGuideRemoteDataSourceFactory(module);
  }

  /**
   * Checks the module's result before returning it; a null becomes a NullPointerException carrying
   * the message below.
   */
  public static IGuideRemoteDataSource provideGuideRemoteDataSource(GuideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGuideRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
