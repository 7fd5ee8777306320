/*
 * Turns GuideModule's local data source method into a Provider: get() calls the module through the
 * static helper every time. Reuse of one instance comes only from a caching wrapper such as the
 * component's DoubleCheck.
 */
package com.android.solvovan.health.module.guide.injection.module;

import com.android.yunhu.health.module.guide.model.source.local.IGuideLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.module.guide.injection.module.GuideModule;

public final class GuideModule_ProvideGuideLocalDataSourceFactory
    implements Factory<IGuideLocalDataSource> {
  private final GuideModule module;

  public GuideModule_ProvideGuideLocalDataSourceFactory(GuideModule module) {
    this.module = module;
  }

  @Override
  public IGuideLocalDataSource get() {
    return provideGuideLocalDataSource(module);
  }

  public static GuideModule_ProvideGuideLocalDataSourceFactory create(GuideModule module) {
    return new GuideModule_ProvideGuideLocalDataSourceFactory(module);
  }

  /**
   * A null from the module is not returned; it raises a NullPointerException with the message
   * below.
   */
  public static IGuideLocalDataSource provideGuideLocalDataSource(GuideModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGuideLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
