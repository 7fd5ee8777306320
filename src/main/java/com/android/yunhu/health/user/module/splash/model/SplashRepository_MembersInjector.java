/*
 * Sets the two data-source fields of a SplashRepository from providers held by this injector.
 * injectMembers asks the remote provider first and then the local one. It writes each result
 * straight into the repository's fields through the static inject methods. A component can also
 * call those methods on their own with values it already holds.
 */
package com.android.yunhu.health.user.module.splash.model;

import com.android.yunhu.health.user.module.splash.model.source.local.ISplashLocalDataSource;
import com.android.yunhu.health.user.module.splash.model.source.remote.ISplashRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashRepository_MembersInjector implements MembersInjector<SplashRepository> {
  /**
   * Read on every injectMembers call, so whether each call yields a fresh source or a shared one
   * depends on how the supplied provider is scoped.
   */
  private final Provider<ISplashRemoteDataSource> splashRemoteDataSourceProvider;

  private final Provider<ISplashLocalDataSource> splashLocalDataSourceProvider;

  public SplashRepository_MembersInjector(
      Provider<ISplashRemoteDataSource> splashRemoteDataSourceProvider,
      Provider<ISplashLocalDataSource> splashLocalDataSourceProvider) {
    this.splashRemoteDataSourceProvider = splashRemoteDataSourceProvider;
    this.splashLocalDataSourceProvider = splashLocalDataSourceProvider;
  }

  public static MembersInjector<SplashRepository> create(
      Provider<ISplashRemoteDataSource> splashRemoteDataSourceProvider,
      Provider<ISplashLocalDataSource> splashLocalDataSourceProvider) {
    return new SplashRepository_MembersInjector(splashRemoteDataSourceProvider, splashLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(SplashRepository instance) {
    injectSplashRemoteDataSource(instance, splashRemoteDataSourceProvider.get());
    injectSplashLocalDataSource(instance, splashLocalDataSourceProvider.get());
  }

  /**
   * Assigns the field directly, so that field must stay visible to this package. Nothing here
   * checks the value for null.
   */
  public static void injectSplashRemoteDataSource(SplashRepository instance,
      ISplashRemoteDataSource splashRemoteDataSource) {
    instance.splashRemoteDataSource = splashRemoteDataSource;
  }

  public static void injectSplashLocalDataSource(SplashRepository instance,
      ISplashLocalDataSource splashLocalDataSource) {
    instance.splashLocalDataSource = splashLocalDataSource;
  }
}
