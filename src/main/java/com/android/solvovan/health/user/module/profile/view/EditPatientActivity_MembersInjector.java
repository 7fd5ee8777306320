/*
 * Gives an EditPatientActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and writes it into the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.EditPatientActivity;

public final class EditPatientActivity_MembersInjector implements MembersInjector<EditPatientActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public EditPatientActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<EditPatientActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new EditPatientActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(EditPatientActivity instance) {
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(EditPatientActivity instance,
      ProfileViewModelFactory profileFactory) {
    // The activity class lives in another package, so profileFactory has to be public for this
    // direct assignment to compile.
    instance.profileFactory = profileFactory;
  }
}
