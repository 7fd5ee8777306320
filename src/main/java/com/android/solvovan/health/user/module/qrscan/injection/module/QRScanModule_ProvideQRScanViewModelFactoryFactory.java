/*
 * Builds a QRScanViewModelFactory by handing a repository from the given provider to
 * QRScanModule.provideQRScanViewModelFactory. The repository is fetched on each get. In
 * DaggerQRScanComponent that provider caches, so every factory built there sees the same
 * repository.
 */
package com.android.solvovan.health.user.module.qrscan.injection.module;

import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository;
import com.android.solvovan.health.user.module.qrscan.viewmodel.QRScanViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule;

public final class QRScanModule_ProvideQRScanViewModelFactoryFactory implements Factory<QRScanViewModelFactory> {
  private final QRScanModule module;

  /**
   * In DaggerQRScanComponent this is the DoubleCheck-wrapped repository provider.
   */
  private final Provider<QRScanRepository> repositoryProvider;

  public QRScanModule_ProvideQRScanViewModelFactoryFactory(QRScanModule module,
      Provider<QRScanRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QRScanViewModelFactory get() {
    // The repository is resolved first; if its provider throws, the module is never called.
    return provideQRScanViewModelFactory(module, repositoryProvider.get());
  }

  public static QRScanModule_ProvideQRScanViewModelFactoryFactory create(QRScanModule module,
      Provider<QRScanRepository> repositoryProvider) {
    return new QRScanModule_ProvideQRScanViewModelFactoryFactory(module, repositoryProvider);
  }

  public static QRScanViewModelFactory provideQRScanViewModelFactory(QRScanModule instance,
      QRScanRepository repository) {
    // A null factory from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideQRScanViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
