/*
 * Injects a DiscoverViewModelFactory into an existing DiscoverFragment's discoverFactory field.
 * The factory is resolved from the provider on each injectMembers call, and a static helper
 * performs the assignment.
 */
package com.android.solvovan.health.user.module.discover.view;

import com.android.yunhu.health.user.module.discover.viewmodel.DiscoverViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.discover.view.DiscoverFragment;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final Provider<DiscoverViewModelFactory> discoverFactoryProvider;

  public DiscoverFragment_MembersInjector(
      Provider<DiscoverViewModelFactory> discoverFactoryProvider) {
    this.discoverFactoryProvider = discoverFactoryProvider;
  }

  public static MembersInjector<DiscoverFragment> create(
      Provider<DiscoverViewModelFactory> discoverFactoryProvider) {
    return new DiscoverFragment_MembersInjector(discoverFactoryProvider);
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    injectDiscoverFactory(instance, discoverFactoryProvider.get());
  }

  public static void injectDiscoverFactory(DiscoverFragment instance,
      DiscoverViewModelFactory discoverFactory) {
    // A direct field write, so DiscoverFragment.discoverFactory cannot be private. The fragment
    // should read it only after injectMembers has run, or it sees the unset value.
    instance.discoverFactory = discoverFactory;
  }
}
