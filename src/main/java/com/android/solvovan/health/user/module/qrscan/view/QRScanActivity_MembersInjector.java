/*
 * Sets the search view model factory field of a QRScanActivity. injectMembers takes a value from
 * the held provider and passes it to the static setter, which callers can also use directly with a
 * factory they already have.
 */
package com.android.solvovan.health.user.module.qrscan.view;

import com.android.solvovan.health.user.module.qrscan.viewmodel.QRScanViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.qrscan.view.QRScanActivity;

public final class QRScanActivity_MembersInjector implements MembersInjector<QRScanActivity> {
  private final Provider<QRScanViewModelFactory> qrscanFactoryProvider;

  public QRScanActivity_MembersInjector(Provider<QRScanViewModelFactory> qrscanFactoryProvider) {
    this.qrscanFactoryProvider = qrscanFactoryProvider;
  }

  public static MembersInjector<QRScanActivity> create(
      Provider<QRScanViewModelFactory> qrscanFactoryProvider) {
    return new QRScanActivity_MembersInjector(qrscanFactoryProvider);
  }

  @Override
  public void injectMembers(QRScanActivity instance) {
    // The provider is asked on every call, so whether two activities share one factory depends on
    // how that provider was built.
    injectQrscanFactory(instance, qrscanFactoryProvider.get());
  }

  public static void injectQrscanFactory(
      QRScanActivity instance, QRScanViewModelFactory qrscanFactory) {
    instance.qrscanFactory = qrscanFactory;
  }
}
