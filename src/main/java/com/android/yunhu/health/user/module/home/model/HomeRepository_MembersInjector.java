/*
 * Fills the homeRemoteDataSource field of an existing HomeRepository. injectMembers pulls one data
 * source from the provider and hands it to the static setter, which writes the field directly.
 */
package com.android.yunhu.health.user.module.home.model;

import com.android.yunhu.health.user.module.home.model.remote.IHomeRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeRepository_MembersInjector implements MembersInjector<HomeRepository> {
  private final Provider<IHomeRemoteDataSource> homeRemoteDataSourceProvider;

  public HomeRepository_MembersInjector(
      Provider<IHomeRemoteDataSource> homeRemoteDataSourceProvider) {
    this.homeRemoteDataSourceProvider = homeRemoteDataSourceProvider;
  }

  public static MembersInjector<HomeRepository> create(
      Provider<IHomeRemoteDataSource> homeRemoteDataSourceProvider) {
    return new HomeRepository_MembersInjector(homeRemoteDataSourceProvider);
  }

  @Override
  public void injectMembers(HomeRepository instance) {
    injectHomeRemoteDataSource(instance, homeRemoteDataSourceProvider.get());
  }

  /**
   * The field is written by plain assignment, so homeRemoteDataSource must stay visible within
   * this package; the value is stored as given, with no null check.
   */
  public static void injectHomeRemoteDataSource(HomeRepository instance,
      IHomeRemoteDataSource homeRemoteDataSource) {
    instance.homeRemoteDataSource = homeRemoteDataSource;
  }
}
