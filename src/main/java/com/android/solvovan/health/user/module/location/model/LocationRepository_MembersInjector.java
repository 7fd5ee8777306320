/*
 * Fills the two data-source fields of a LocationRepository that already exists, rather than
 * passing them through a constructor. injectMembers asks each stored provider for a value on every
 * call, remote first and then local, and hands each value to a static setter that writes straight
 * into the repository's field. The static setters can also be called on their own by code that
 * already holds the data sources.
 */
package com.android.solvovan.health.user.module.location.model;

import com.android.yunhu.health.user.module.location.model.LocationRepository;
import com.android.yunhu.health.user.module.location.model.source.local.ILocationLocalDataSource;
import com.android.yunhu.health.user.module.location.model.source.remote.ILocationRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds the providers for the life of the injector, so every call to injectMembers asks them again
 * rather than reusing an earlier value.
 */
public final class LocationRepository_MembersInjector implements MembersInjector<LocationRepository> {
  private final Provider<ILocationRemoteDataSource> mLocationRemoteDataSourceProvider;

  private final Provider<ILocationLocalDataSource> mLocationLocalDataSourceProvider;

  public LocationRepository_MembersInjector(
      Provider<ILocationRemoteDataSource> mLocationRemoteDataSourceProvider,
      Provider<ILocationLocalDataSource> mLocationLocalDataSourceProvider) {
    this.mLocationRemoteDataSourceProvider = mLocationRemoteDataSourceProvider;
    this.mLocationLocalDataSourceProvider = mLocationLocalDataSourceProvider;
  }

  public static MembersInjector<LocationRepository> create(
      Provider<ILocationRemoteDataSource> mLocationRemoteDataSourceProvider,
      Provider<ILocationLocalDataSource> mLocationLocalDataSourceProvider) {
    return new LocationRepository_MembersInjector(mLocationRemoteDataSourceProvider, mLocationLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(LocationRepository instance) {
    injectMLocationRemoteDataSource(instance, mLocationRemoteDataSourceProvider.get());
    injectMLocationLocalDataSource(instance, mLocationLocalDataSourceProvider.get());
  }

  /**
   * Writes the field directly, so the field must not be private; any value passed, null included,
   * is stored as is.
   */
  public static void injectMLocationRemoteDataSource(LocationRepository instance,
      ILocationRemoteDataSource mLocationRemoteDataSource) {
    instance.mLocationRemoteDataSource = mLocationRemoteDataSource;
  }

  public static void injectMLocationLocalDataSource(LocationRepository instance,
      ILocationLocalDataSource mLocationLocalDataSource) {
    instance.mLocationLocalDataSource = mLocationLocalDataSource;
  }
}
