/*
 * Fills the two data-source fields of a LoginRepository after the object exists, instead of
 * passing them to its constructor. The injector keeps one provider per field. injectMembers takes
 * a value from each provider and hands it to the matching static setter. The static setters can
 * also be called alone by code that already holds the values. The remote source is set before the
 * local one, and neither value is checked for null.
 */
package com.android.solvovan.health.user.module.login.model;

import com.android.solvovan.health.user.module.login.model.source.local.ILoginLocalDataSource;
import com.android.yunhu.health.user.module.login.model.source.remote.ILoginRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginRepository_MembersInjector implements MembersInjector<LoginRepository> {
  private final Provider<ILoginRemoteDataSource> mLoginRemoteDataSourceProvider;

  private final Provider<ILoginLocalDataSource> mLoginLocalDataSourceProvider;

  public LoginRepository_MembersInjector(
      Provider<ILoginRemoteDataSource> mLoginRemoteDataSourceProvider,
      Provider<ILoginLocalDataSource> mLoginLocalDataSourceProvider) {
    this.mLoginRemoteDataSourceProvider = mLoginRemoteDataSourceProvider;
    this.mLoginLocalDataSourceProvider = mLoginLocalDataSourceProvider;
  }

  public static MembersInjector<LoginRepository> create(
      Provider<ILoginRemoteDataSource> mLoginRemoteDataSourceProvider,
      Provider<ILoginLocalDataSource> mLoginLocalDataSourceProvider) {
    return new LoginRepository_MembersInjector(
        mLoginRemoteDataSourceProvider, mLoginLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(LoginRepository instance) {
    // Every injectMembers call asks both providers again, so whether repeated injection reuses the
    // same source objects depends on the providers passed in.
    injectMLoginRemoteDataSource(instance, mLoginRemoteDataSourceProvider.get());
    injectMLoginLocalDataSource(instance, mLoginLocalDataSourceProvider.get());
  }

  public static void injectMLoginRemoteDataSource(
      LoginRepository instance, ILoginRemoteDataSource mLoginRemoteDataSource) {
    instance.mLoginRemoteDataSource = mLoginRemoteDataSource;
  }

  public static void injectMLoginLocalDataSource(
      LoginRepository instance, ILoginLocalDataSource mLoginLocalDataSource) {
    instance.mLoginLocalDataSource = mLoginLocalDataSource;
  }
}
