/*
 * Gives a DoctorMessageActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and stores it in the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.DoctorMessageActivity;

public final class DoctorMessageActivity_MembersInjector implements MembersInjector<DoctorMessageActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public DoctorMessageActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<DoctorMessageActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new DoctorMessageActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(DoctorMessageActivity instance) {
    // The provider is queried on every call, so re-injecting the same activity overwrites
    // profileFactory with whatever the provider returns at that moment.
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(DoctorMessageActivity instance,
      ProfileViewModelFactory profileFactory) {
    instance.profileFactory = profileFactory;
  }
}
