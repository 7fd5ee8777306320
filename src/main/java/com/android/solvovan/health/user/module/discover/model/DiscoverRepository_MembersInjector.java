/*
 * Fills the remote and local data source fields of an already constructed DiscoverRepository from
 * two providers. injectMembers resolves each provider and hands the value to a static helper that
 * assigns the field directly. The helpers can also be called on their own to set one field.
 */
package com.android.solvovan.health.user.module.discover.model;

import com.android.yunhu.health.user.module.discover.model.source.local.IDiscoverLocalDataSource;
import com.android.yunhu.health.user.module.discover.model.source.remote.IDiscoverRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.discover.model.DiscoverRepository;

public final class DiscoverRepository_MembersInjector implements MembersInjector<DiscoverRepository> {
  /**
   * Resolved once per injectMembers call; the same provider instance serves every repository
   * injected through this injector.
   */
  private final Provider<IDiscoverRemoteDataSource> discoverRemoteDataSourceProvider;

  private final Provider<IDiscoverLocalDataSource> discoverLocalDataSourceProvider;

  public DiscoverRepository_MembersInjector(
      Provider<IDiscoverRemoteDataSource> discoverRemoteDataSourceProvider,
      Provider<IDiscoverLocalDataSource> discoverLocalDataSourceProvider) {
    this.discoverRemoteDataSourceProvider = discoverRemoteDataSourceProvider;
    this.discoverLocalDataSourceProvider = discoverLocalDataSourceProvider;
  }

  public static MembersInjector<DiscoverRepository> create(
      Provider<IDiscoverRemoteDataSource> discoverRemoteDataSourceProvider,
      Provider<IDiscoverLocalDataSource> discoverLocalDataSourceProvider) {
    return new DiscoverRepository_MembersInjector(discoverRemoteDataSourceProvider, discoverLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(DiscoverRepository instance) {
    // The remote source is assigned before the local one, and each provider is resolved afresh for
    // this instance.
    injectDiscoverRemoteDataSource(instance, discoverRemoteDataSourceProvider.get());
    injectDiscoverLocalDataSource(instance, discoverLocalDataSourceProvider.get());
  }

  /**
   * Writes the field directly, so DiscoverRepository.discoverRemoteDataSource must stay visible to
   * this package; making it private breaks this assignment.
   */
  public static void injectDiscoverRemoteDataSource(DiscoverRepository instance,
      IDiscoverRemoteDataSource discoverRemoteDataSource) {
    instance.discoverRemoteDataSource = discoverRemoteDataSource;
  }

  public static void injectDiscoverLocalDataSource(DiscoverRepository instance,
      IDiscoverLocalDataSource discoverLocalDataSource) {
    // Same direct-field rule as the remote source. Calling only one helper leaves the other field
    // at whatever the repository already held.
    instance.discoverLocalDataSource = discoverLocalDataSource;
  }
}
