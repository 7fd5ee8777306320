/*
 * Wraps QRScanModule.provideQRScanRepository as a Factory. Each get calls the module again. In
 * DaggerQRScanComponent it sits under DoubleCheck, so a single repository is shared there.
 */
package com.android.solvovan.health.user.module.qrscan.injection.module;

import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule;

public final class QRScanModule_ProvideQRScanRepositoryFactory implements Factory<QRScanRepository> {
  private final QRScanModule module;

  public QRScanModule_ProvideQRScanRepositoryFactory(QRScanModule module) {
    this.module = module;
  }

  @Override
  public QRScanRepository get() {
    // No state beyond the module; repeated calls yield whatever the module returns each time.
    return provideQRScanRepository(module);
  }

  public static QRScanModule_ProvideQRScanRepositoryFactory create(QRScanModule module) {
    return new QRScanModule_ProvideQRScanRepositoryFactory(module);
  }

  public static QRScanRepository provideQRScanRepository(QRScanModule instance) {
    // A null repository fails here with NullPointerException and this message.
    return Preconditions.checkNotNull(instance.provideQRScanRepository(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
