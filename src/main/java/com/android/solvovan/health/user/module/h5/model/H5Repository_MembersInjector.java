/*
 * Fills the two data source fields of an H5Repository for Dagger. injectMembers takes one value
 * from each stored provider and writes it through the static helpers, remote first, then local.
 * DaggerH5Component calls those static helpers directly with its own cached values, bypassing this
 * class's providers. The fields are assigned directly, so they must be visible within this
 * package, and each injection overwrites any earlier value.
 */
package com.android.solvovan.health.user.module.h5.model;

import com.android.solvovan.health.user.module.h5.model.source.local.IH5LocalDataSource;
import com.android.solvovan.health.user.module.h5.model.source.remote.IH5RemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5Repository_MembersInjector implements MembersInjector<H5Repository> {
  private final Provider<IH5RemoteDataSource> h5RemoteDataSourceProvider;

  private final Provider<IH5LocalDataSource> h5LocalDataSourceProvider;

  public H5Repository_MembersInjector(
      Provider<IH5RemoteDataSource> h5RemoteDataSourceProvider,
      Provider<IH5LocalDataSource> h5LocalDataSourceProvider) {
    this.h5RemoteDataSourceProvider = h5RemoteDataSourceProvider;
    this.h5LocalDataSourceProvider = h5LocalDataSourceProvider;
  }

  public static MembersInjector<H5Repository> create(
      Provider<IH5RemoteDataSource> h5RemoteDataSourceProvider,
      Provider<IH5LocalDataSource> h5LocalDataSourceProvider) {
    return new H5Repository_MembersInjector(
        h5RemoteDataSourceProvider, h5LocalDataSourceProvider);
  }

  @Override
  public void injectMembers(H5Repository instance) {
    injectH5RemoteDataSource(instance, h5RemoteDataSourceProvider.get());
    injectH5LocalDataSource(instance, h5LocalDataSourceProvider.get());
  }

  public static void injectH5RemoteDataSource(
      H5Repository instance, IH5RemoteDataSource h5RemoteDataSource) {
    instance.h5RemoteDataSource = h5RemoteDataSource;
  }

  public static void injectH5LocalDataSource(
      H5Repository instance, IH5LocalDataSource h5LocalDataSource) {
    instance.h5LocalDataSource = h5LocalDataSource;
  }
}
