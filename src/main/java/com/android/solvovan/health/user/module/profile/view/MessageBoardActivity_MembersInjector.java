/*
 * Gives a MessageBoardActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and stores it in the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.MessageBoardActivity;

public final class MessageBoardActivity_MembersInjector implements MembersInjector<MessageBoardActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public MessageBoardActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<MessageBoardActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new MessageBoardActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(MessageBoardActivity instance) {
    // The provider is queried on each call, so re-injecting an activity overwrites profileFactory
    // with whatever the provider yields then.
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(MessageBoardActivity instance,
      ProfileViewModelFactory profileFactory) {
    instance.profileFactory = profileFactory;
  }
}
