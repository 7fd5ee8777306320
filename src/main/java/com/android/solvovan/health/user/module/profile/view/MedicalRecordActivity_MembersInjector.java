/*
 * Gives a MedicalRecordActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and writes it into the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.MedicalRecordActivity;

public final class MedicalRecordActivity_MembersInjector implements MembersInjector<MedicalRecordActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public MedicalRecordActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<MedicalRecordActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new MedicalRecordActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(MedicalRecordActivity instance) {
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(MedicalRecordActivity instance,
      ProfileViewModelFactory profileFactory) {
    // The activity class sits in a different package, so profileFactory must be public for this
    // direct field write to compile.
    instance.profileFactory = profileFactory;
  }
}
