/*
 * Wraps QRScanModule.provideQRScanLocalDataSource as a Factory. Every get calls the module again,
 * so any caching comes from the wrapper the component puts around this factory.
 */
package com.android.solvovan.health.user.module.qrscan.injection.module;

import com.android.yunhu.health.user.module.qrscan.model.source.local.IQRScanLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule;

public final class QRScanModule_ProvideQRScanLocalDataSourceFactory implements Factory<IQRScanLocalDataSource> {
  private final QRScanModule module;

  public QRScanModule_ProvideQRScanLocalDataSourceFactory(QRScanModule module) {
    this.module = module;
  }

  @Override
  public IQRScanLocalDataSource get() {
    // No caching here; each call goes through the static method and its null check.
    return provideQRScanLocalDataSource(module);
  }

  public static QRScanModule_ProvideQRScanLocalDataSourceFactory create(QRScanModule module) {
    return new QRScanModule_ProvideQRScanLocalDataSourceFactory(module);
  }

  public static IQRScanLocalDataSource provideQRScanLocalDataSource(QRScanModule instance) {
    // A null from the module throws NullPointerException carrying this message, rather than
    // returning null to the caller.
    return Preconditions.checkNotNull(instance.provideQRScanLocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
