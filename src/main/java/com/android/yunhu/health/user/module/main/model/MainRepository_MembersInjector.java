/*
 * Sets the remoteMainRepository field of a MainRepository that already exists. injectMembers takes
 * a value from the provider on each call and hands it to the static injectRemoteMainRepository,
 * which other code can also call directly with a value of its own.
 */
package com.android.yunhu.health.user.module.main.model;

import com.android.solvovan.health.user.module.main.model.source.IRemoteMainRepository;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.solvovan.health.user.module.main.model.MainRepository;

public final class MainRepository_MembersInjector implements MembersInjector<MainRepository> {
  private final Provider<IRemoteMainRepository> remoteMainRepositoryProvider;

  public MainRepository_MembersInjector(Provider<IRemoteMainRepository> remoteMainRepositoryProvider) {
    this.remoteMainRepositoryProvider = remoteMainRepositoryProvider;
  }

  public static MembersInjector<MainRepository> create(
      Provider<IRemoteMainRepository> remoteMainRepositoryProvider) {
    return new MainRepository_MembersInjector(remoteMainRepositoryProvider);
  }

  @Override
  public void injectMembers(MainRepository instance) {
    // get() is called on every injection, so whether repeated injections share one remote
    // repository depends on how the provider was built.
    injectRemoteMainRepository(instance, remoteMainRepositoryProvider.get());
  }

  public static void injectRemoteMainRepository(MainRepository instance,
      IRemoteMainRepository remoteMainRepository) {
    instance.remoteMainRepository = remoteMainRepository;
  }
}
