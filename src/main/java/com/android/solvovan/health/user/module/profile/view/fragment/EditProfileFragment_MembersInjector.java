/*
 * Fills the profileFactory field of an EditProfileFragment with a ProfileViewModelFactory. The
 * injector holds a provider. injectMembers asks that provider for a factory on each call and
 * passes it to the static injectProfileFactory. Other code can also call injectProfileFactory
 * directly with a factory it already holds, without building an injector.
 */
package com.android.solvovan.health.user.module.profile.view.fragment;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.fragment.EditProfileFragment;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  /**
   * Queried once per injectMembers call; whether callers share one factory or get a fresh one
   * depends on the provider passed in.
   */
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public EditProfileFragment_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<EditProfileFragment> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new EditProfileFragment_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(
      EditProfileFragment instance, ProfileViewModelFactory profileFactory) {
    // Assigns the field directly, so it must be visible from this package; a null factory is
    // stored as given.
    instance.profileFactory = profileFactory;
  }
}
