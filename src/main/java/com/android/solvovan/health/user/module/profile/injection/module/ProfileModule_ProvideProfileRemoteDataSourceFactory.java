/*
 * Hands Dagger the profile remote data source. Both get() and the static
 * provideProfileRemoteDataSource call provideProfileRemoteDataSource on the held ProfileModule and
 * null-check the result, and nothing is cached here.
 */
package com.android.solvovan.health.user.module.profile.injection.module;

import com.android.yunhu.health.user.module.profile.model.source.remote.IProfileRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileRemoteDataSourceFactory implements Factory<IProfileRemoteDataSource> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileRemoteDataSourceFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public IProfileRemoteDataSource get() {
    return provideProfileRemoteDataSource(module);
  }

  public static ProfileModule_ProvideProfileRemoteDataSourceFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileRemoteDataSourceFactory(module);
  }

  public static IProfileRemoteDataSource provideProfileRemoteDataSource(ProfileModule instance) {
    // A null from the module method makes checkNotNull throw NullPointerException with this
    // message rather than hand null to whoever injects the remote source.
    return Preconditions.checkNotNull(instance.provideProfileRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
