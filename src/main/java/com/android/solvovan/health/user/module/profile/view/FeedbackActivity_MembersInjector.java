/*
 * Gives a FeedbackActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and stores it in the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.yunhu.health.user.module.profile.view.FeedbackActivity;
import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackActivity_MembersInjector implements MembersInjector<FeedbackActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public FeedbackActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new FeedbackActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    // The provider is asked on every call, so injecting the activity again replaces profileFactory
    // with the provider's current result.
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(FeedbackActivity instance,
      ProfileViewModelFactory profileFactory) {
    instance.profileFactory = profileFactory;
  }
}
