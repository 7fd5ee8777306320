/*
 * Wires the QR scan feature's objects from a QRScanModule: the repository, the view model factory
 * and the remote and local data sources. Each is wrapped so it is built at most once per
 * component. injectActivity gives QRScanActivity the view model factory. inject gives a
 * QRScanRepository both data sources. The component never calls inject on the repository it
 * supplies to the factory. Build instances through Builder or create; the constructor runs
 * initialize before any injection can take place.
 */
package com.android.solvovan.health.user.module.qrscan.injection.component;

import com.android.yunhu.health.user.module.qrscan.injection.module.QRScanModule;
import com.android.solvovan.health.user.module.qrscan.injection.module.QRScanModule_ProvideQRScanLocalDataSourceFactory;
import com.android.solvovan.health.user.module.qrscan.injection.module.QRScanModule_ProvideQRScanRemoteDataSourceFactory;
import com.android.solvovan.health.user.module.qrscan.injection.module.QRScanModule_ProvideQRScanRepositoryFactory;
import com.android.solvovan.health.user.module.qrscan.injection.module.QRScanModule_ProvideQRScanViewModelFactoryFactory;
import com.android.yunhu.health.user.module.qrscan.model.QRScanRepository;
import com.android.solvovan.health.user.module.qrscan.model.QRScanRepository_MembersInjector;
import com.android.yunhu.health.user.module.qrscan.model.source.local.IQRScanLocalDataSource;
import com.android.yunhu.health.user.module.qrscan.model.source.remote.IQRScanRemoteDataSource;
import com.android.yunhu.health.user.module.qrscan.view.QRScanActivity;
import com.android.solvovan.health.user.module.qrscan.view.QRScanActivity_MembersInjector;
import com.android.solvovan.health.user.module.qrscan.viewmodel.QRScanViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.qrscan.injection.component.QRScanComponent;

public final class DaggerQRScanComponent implements QRScanComponent {
  /**
   * Wrapped in DoubleCheck, so one repository per component; the view model factory provider reads
   * from this same provider.
   */
  private Provider<QRScanRepository> provideQRScanRepositoryProvider;

  private Provider<QRScanViewModelFactory> provideQRScanViewModelFactoryProvider;

  private Provider<IQRScanRemoteDataSource> provideQRScanRemoteDataSourceProvider;

  private Provider<IQRScanLocalDataSource> provideQRScanLocalDataSourceProvider;

  /**
   * Private so instances come only from Builder.build, which guarantees a non-null module.
   */
  private DaggerQRScanComponent(QRScanModule qRScanModuleParam) {

    initialize(qRScanModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /** Builds a component with a default {@link QRScanModule}. */
  public static QRScanComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final QRScanModule qRScanModuleParam) {
    // Must be assigned before the view model factory provider, which captures this reference when
    // it is created; reversing the order would hand it null.
    this.provideQRScanRepositoryProvider =
        DoubleCheck.provider(QRScanModule_ProvideQRScanRepositoryFactory.create(qRScanModuleParam));
    this.provideQRScanViewModelFactoryProvider =
        DoubleCheck.provider(QRScanModule_ProvideQRScanViewModelFactoryFactory.create(qRScanModuleParam, provideQRScanRepositoryProvider));
    this.provideQRScanRemoteDataSourceProvider =
        DoubleCheck.provider(QRScanModule_ProvideQRScanRemoteDataSourceFactory.create(qRScanModuleParam));
    this.provideQRScanLocalDataSourceProvider =
        DoubleCheck.provider(QRScanModule_ProvideQRScanLocalDataSourceFactory.create(qRScanModuleParam));
  }

  /**
   * The view model factory is created on the first call and reused for every later activity
   * injected by this component.
   */
  @Override
  public void injectActivity(QRScanActivity activity) {
    injectQRScanActivity(activity);
  }

  @Override
  public void inject(QRScanRepository repository) {
    injectQRScanRepository(repository);
  }

  /**
   * Returns the instance it was given, though the public entry points here ignore it.
   */
  private QRScanActivity injectQRScanActivity(QRScanActivity instance) {
    QRScanActivity_MembersInjector.injectQrscanFactory(instance, provideQRScanViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Remote is set before local; each source is created once per component, so all repositories
   * injected here share them.
   */
  private QRScanRepository injectQRScanRepository(QRScanRepository instance) {
    QRScanRepository_MembersInjector.injectQrscanRemoteDataSource(instance, provideQRScanRemoteDataSourceProvider.get());
    QRScanRepository_MembersInjector.injectQrscanLocalDataSource(instance, provideQRScanLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private QRScanModule qRScanModule;

    private Builder() {}

    /**
     * Rejects null at once, instead of falling back to the default module at build time.
     */
    public Builder qRScanModule(QRScanModule qRScanModule) {
      this.qRScanModule = Preconditions.checkNotNull(qRScanModule);
      return this;
    }

    public QRScanComponent build() {
      // When no module was supplied, one is made with its no-argument constructor.
      if (qRScanModule == null) {
        this.qRScanModule = new QRScanModule();
      }
      return new DaggerQRScanComponent(qRScanModule);
    }
  }
}
