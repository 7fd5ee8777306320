/*
 * Sets the profileFactory field of a ProfileFragment to a ProfileViewModelFactory. injectMembers
 * pulls a factory from the held provider on each call and delegates to the static
 * injectProfileFactory. Code that already has a factory can call that static method directly,
 * without creating an injector.
 */
package com.android.solvovan.health.user.module.profile.view.fragment;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.fragment.ProfileFragment;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  /**
   * Asked once for each injectMembers call, so sharing of the factory across fragments rests with
   * this provider.
   */
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public ProfileFragment_MembersInjector(Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<ProfileFragment> create(Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new ProfileFragment_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(ProfileFragment instance,
      ProfileViewModelFactory profileFactory) {
    // Overwrites any earlier value; null is stored unchanged.
    instance.profileFactory = profileFactory;
  }
}
