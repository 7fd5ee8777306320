/*
 * Gives an OrderSnapshotActivity its ProfileViewModelFactory. injectMembers takes one factory from
 * profileFactoryProvider and stores it in the activity's profileFactory field through the static
 * injectProfileFactory.
 */
package com.android.solvovan.health.user.module.profile.view;

import com.android.solvovan.health.user.module.profile.viewmodel.ProfileViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.profile.view.OrderSnapshotActivity;

public final class OrderSnapshotActivity_MembersInjector implements MembersInjector<OrderSnapshotActivity> {
  private final Provider<ProfileViewModelFactory> profileFactoryProvider;

  public OrderSnapshotActivity_MembersInjector(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    this.profileFactoryProvider = profileFactoryProvider;
  }

  public static MembersInjector<OrderSnapshotActivity> create(
      Provider<ProfileViewModelFactory> profileFactoryProvider) {
    return new OrderSnapshotActivity_MembersInjector(profileFactoryProvider);
  }

  @Override
  public void injectMembers(OrderSnapshotActivity instance) {
    // The provider is asked on every call, so injecting the same activity again replaces
    // profileFactory with the provider's current result.
    injectProfileFactory(instance, profileFactoryProvider.get());
  }

  public static void injectProfileFactory(OrderSnapshotActivity instance,
      ProfileViewModelFactory profileFactory) {
    instance.profileFactory = profileFactory;
  }
}
