/*
 * Wraps QRScanModule.provideQRScanRemoteDataSource as a Factory. Each get asks the module anew.
 * Reuse of one instance comes from the DoubleCheck wrapper in DaggerQRScanComponent, not from this
 * class.
 */
package com.android.solvovan.health.user.module.qrscan.injection.module;

import com.android.yunhu.health.user.module.qrscan.model.source.remote.IQRScanRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule;

public final class QRScanModule_ProvideQRScanRemoteDataSourceFactory implements Factory<IQRScanRemoteDataSource> {
  private final QRScanModule module;

  public QRScanModule_ProvideQRScanRemoteDataSourceFactory(QRScanModule module) {
    this.module = module;
  }

  @Override
  public IQRScanRemoteDataSource get() {
    // Delegates to the static method, so both paths share one null check.
    return provideQRScanRemoteDataSource(module);
  }

  public static QRScanModule_ProvideQRScanRemoteDataSourceFactory create(QRScanModule module) {
    return new QRScanModule_ProvideQRScanRemoteDataSourceFactory(module);
  }

  public static IQRScanRemoteDataSource provideQRScanRemoteDataSource(QRScanModule instance) {
    // A null result throws NullPointerException with this message instead of being returned.
    return Preconditions.checkNotNull(instance.provideQRScanRemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
