/*
 * Gives a TestReportActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and stores it in the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.TestReportActivity;

public final class TestReportActivity_MembersInjector implements MembersInjector<TestReportActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public TestReportActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<TestReportActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new TestReportActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(TestReportActivity instance) {
    // The provider is queried on each call, so re-injecting the activity overwrites profileFactory
    // with whatever the provider returns then.
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(TestReportActivity instance,
      ProfileViewModelFactory profileFactory) {
    instance.profileFactory = profileFactory;
  }
}
