/*
 * Builds the ProfileViewModelFactory that the profile activities' injectors consume. get() first
 * pulls a ProfileRepository from repositoryProvider, then passes it to ProfileModule's
 * provideProfileViewModelFactory, and the result is null-checked. Holding a Provider rather than a
 * repository lets this factory be built before any repository exists.
 */
package com.android.solvovan.health.user.module.profile.injection.module;

import com.android.solvovan.health.user.module.profile.model.ProfileRepository;
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileModule_ProvideProfileViewModelFactoryFactory implements Factory<ProfileViewModelFactory> {
  private final ProfileModule module;

  private final Provider<ProfileRepository> repositoryProvider;

  public ProfileModule_ProvideProfileViewModelFactoryFactory(ProfileModule module,
      Provider<ProfileRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProfileViewModelFactory get() {
    // The repository is resolved anew on every get(), before the module method runs, so any
    // failure while building it surfaces from this call.
    return provideProfileViewModelFactory(module, repositoryProvider.get());
  }

  public static ProfileModule_ProvideProfileViewModelFactoryFactory create(ProfileModule module,
      Provider<ProfileRepository> repositoryProvider) {
    return new ProfileModule_ProvideProfileViewModelFactoryFactory(module, repositoryProvider);
  }

  public static ProfileViewModelFactory provideProfileViewModelFactory(ProfileModule instance,
      ProfileRepository repository) {
    return Preconditions.checkNotNull(instance.provideProfileViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
