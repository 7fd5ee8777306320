/*
 * Assigns a QRScanRepository's remote and local data source fields. Through injectMembers, both
 * values come from providers that are queried on each call. The static per-field methods let
 * DaggerQRScanComponent set each field from its own cached providers without building this
 * injector. Either path leaves the repository with the same two fields filled.
 */
package com.android.solvovan.health.user.module.qrscan.model;

import com.android.yunhu.health.user.module.qrscan.model.source.local.IQRScanLocalDataSource;
import com.android.yunhu.health.user.module.qrscan.model.source.remote.IQRScanRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository;

public final class QRScanRepository_MembersInjector implements MembersInjector<QRScanRepository> {
  /**
   * Queried once per injectMembers call; whether repositories share a data source depends on this
   * provider.
   */
  private final Provider<IQRScanRemoteDataSource> qrscanRemoteDataSourceProvider;

  private final Provider<IQRScanLocalDataSource> qrscanLocalDataSourceProvider;

  public QRScanRepository_MembersInjector(
      Provider<IQRScanRemoteDataSource> qrscanRemoteDataSourceProvider,
      Provider<IQRScanLocalDataSource> qrscanLocalDataSourceProvider) {
    this.qrscanRemoteDataSourceProvider = qrscanRemoteDataSourceProvider;
    this.qrscanLocalDataSourceProvider = qrscanLocalDataSourceProvider;
  }

  public static MembersInjector<QRScanRepository> create(
      Provider<IQRScanRemoteDataSource> qrscanRemoteDataSourceProvider,
      Provider<IQRScanLocalDataSource> qrscanLocalDataSourceProvider) {
    return new QRScanRepository_MembersInjector(qrscanRemoteDataSourceProvider, qrscanLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(QRScanRepository instance) {
    // Remote is fetched and assigned before local; if the local provider throws, the remote field
    // stays set and the repository is only partly filled.
    injectQrscanRemoteDataSource(instance, qrscanRemoteDataSourceProvider.get());
    injectQrscanLocalDataSource(instance, qrscanLocalDataSourceProvider.get());
  }

  public static void injectQrscanRemoteDataSource(QRScanRepository instance,
      IQRScanRemoteDataSource qrscanRemoteDataSource) {
    // Overwrites any earlier value and stores null as given; the field must be visible from this
    // package.
    instance.qrscanRemoteDataSource = qrscanRemoteDataSource;
  }

  public static void injectQrscanLocalDataSource(QRScanRepository instance,
      IQRScanLocalDataSource qrscanLocalDataSource) {
    // Same rule as the remote field: a plain overwrite with no check.
    instance.qrscanLocalDataSource = qrscanLocalDataSource;
  }
}
