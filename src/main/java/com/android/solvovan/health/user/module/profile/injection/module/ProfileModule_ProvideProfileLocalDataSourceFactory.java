/*
 * Hands Dagger the profile local data source. Both get() and the static
 * provideProfileLocalDataSource call provideProfileLocalDataSource on the held ProfileModule and
 * pass the result through a null check, and nothing is cached here.
 */
package com.android.solvovan.health.user.module.profile.injection.module;

import com.android.yunhu.health.user.module.profile.model.source.local.IProfileLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileLocalDataSourceFactory implements Factory<IProfileLocalDataSource> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileLocalDataSourceFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public IProfileLocalDataSource get() {
    return provideProfileLocalDataSource(module);
  }

  public static ProfileModule_ProvideProfileLocalDataSourceFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileLocalDataSourceFactory(module);
  }

  public static IProfileLocalDataSource provideProfileLocalDataSource(ProfileModule instance) {
    // If the module method returns null, checkNotNull throws NullPointerException with this
    // message, so a null never reaches the consumer.
    return Preconditions.checkNotNull(instance.provideProfileLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
