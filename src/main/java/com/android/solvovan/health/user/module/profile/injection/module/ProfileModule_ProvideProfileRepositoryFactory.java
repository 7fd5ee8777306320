/*
 * Hands Dagger the ProfileRepository from ProfileModule's provideProfileRepository. The value goes
 * through the static provideProfileRepository, so the null check applies whether it is reached via
 * get() or called directly.
 */
package com.android.solvovan.health.user.module.profile.injection.module;

import com.android.solvovan.health.user.module.profile.model.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final ProfileModule module;

  public ProfileModule_ProvideProfileRepositoryFactory(ProfileModule module) {
    this.module = module;
  }

  @Override
  public ProfileRepository get() {
    // Nothing is cached here, so each get() asks the module afresh, and whether callers share one
    // repository depends on the module method.
    return provideProfileRepository(module);
  }

  public static ProfileModule_ProvideProfileRepositoryFactory create(ProfileModule module) {
    return new ProfileModule_ProvideProfileRepositoryFactory(module);
  }

  public static ProfileRepository provideProfileRepository(ProfileModule instance) {
    return Preconditions.checkNotNull(instance.provideProfileRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
