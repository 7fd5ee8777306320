/*
 * Fills the two data-source fields of an existing ProfileRepository. injectMembers pulls one
 * remote and one local data source from their providers and writes each straight into the instance
 * through the static setters. Because the fields are assigned directly, they must be visible from
 * this package, which ProfileRepository shares. The static setters can also be called on their own
 * with values already at hand.
 */
package com.android.solvovan.health.user.module.profile.model;

import com.android.yunhu.health.user.module.profile.model.source.local.IProfileLocalDataSource;
import com.android.yunhu.health.user.module.profile.model.source.remote.IProfileRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileRepository_MembersInjector implements MembersInjector<ProfileRepository> {
  private final Provider<IProfileRemoteDataSource> profileRemoteDataSourceProvider;

  private final Provider<IProfileLocalDataSource> profileLocalDataSourceProvider;

  public ProfileRepository_MembersInjector(
      Provider<IProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<IProfileLocalDataSource> profileLocalDataSourceProvider) {
    this.profileRemoteDataSourceProvider = profileRemoteDataSourceProvider;
    this.profileLocalDataSourceProvider = profileLocalDataSourceProvider;
  }

  public static MembersInjector<ProfileRepository> create(
      Provider<IProfileRemoteDataSource> profileRemoteDataSourceProvider,
      Provider<IProfileLocalDataSource> profileLocalDataSourceProvider) {
    return new ProfileRepository_MembersInjector(profileRemoteDataSourceProvider, profileLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(ProfileRepository instance) {
    // Remote is set before local. Each provider's get() runs once per injectMembers call, so
    // injecting the same repository twice replaces both fields with whatever the providers return
    // at that time.
    injectProfileRemoteDataSource(instance, profileRemoteDataSourceProvider.get());
    injectProfileLocalDataSource(instance, profileLocalDataSourceProvider.get());
  }

  public static void injectProfileRemoteDataSource(ProfileRepository instance,
      IProfileRemoteDataSource profileRemoteDataSource) {
    instance.profileRemoteDataSource = profileRemoteDataSource;
  }

  public static void injectProfileLocalDataSource(ProfileRepository instance,
      IProfileLocalDataSource profileLocalDataSource) {
    instance.profileLocalDataSource = profileLocalDataSource;
  }
}
