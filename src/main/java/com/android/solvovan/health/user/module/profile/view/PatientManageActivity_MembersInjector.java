/*
 * Gives a PatientManageActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and writes it into the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.PatientManageActivity;

public final class PatientManageActivity_MembersInjector implements MembersInjector<PatientManageActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public PatientManageActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<PatientManageActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new PatientManageActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(PatientManageActivity instance) {
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(PatientManageActivity instance,
      ProfileViewModelFactory profileFactory) {
    // The activity class sits in a different package, so profileFactory must be public for this
    // direct field write to compile.
    instance.profileFactory = profileFactory;
  }
}
