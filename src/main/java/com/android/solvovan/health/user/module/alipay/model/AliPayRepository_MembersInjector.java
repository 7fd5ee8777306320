/*
 * Fills the two data-source fields of an AliPayRepository that already exists, without
 * constructing it. injectMembers takes one value from each provider and writes it into the
 * repository's fields, remote first and then local. The static inject methods let a component set
 * a single field with a value it already holds.
 */
package com.android.solvovan.health.user.module.alipay.model;

import com.android.yunhu.health.user.module.alipay.model.source.local.IAliPayLocalDataSource;
import com.android.yunhu.health.user.module.alipay.model.source.remote.IAliPayRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.alipay.model.AliPayRepository;

public final class AliPayRepository_MembersInjector implements MembersInjector<AliPayRepository> {
  private final Provider<IAliPayRemoteDataSource> alipayRemoteDataSourceProvider;

  private final Provider<IAliPayLocalDataSource> alipayLocalDataSourceProvider;

  public AliPayRepository_MembersInjector(
      Provider<IAliPayRemoteDataSource> alipayRemoteDataSourceProvider,
      Provider<IAliPayLocalDataSource> alipayLocalDataSourceProvider) {
    this.alipayRemoteDataSourceProvider = alipayRemoteDataSourceProvider;
    this.alipayLocalDataSourceProvider = alipayLocalDataSourceProvider;
  }

  public static MembersInjector<AliPayRepository> create(
      Provider<IAliPayRemoteDataSource> alipayRemoteDataSourceProvider,
      Provider<IAliPayLocalDataSource> alipayLocalDataSourceProvider) {
    return new AliPayRepository_MembersInjector(alipayRemoteDataSourceProvider, alipayLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(AliPayRepository instance) {
    // Each injectMembers call asks both providers again, so injecting the same repository twice
    // replaces its fields with whatever the providers return the second time.
    injectAlipayRemoteDataSource(instance, alipayRemoteDataSourceProvider.get());
    injectAlipayLocalDataSource(instance, alipayLocalDataSourceProvider.get());
  }

  public static void injectAlipayRemoteDataSource(AliPayRepository instance,
      IAliPayRemoteDataSource alipayRemoteDataSource) {
    // The field is assigned directly, which requires it to be accessible from this package. No
    // null check is made, so a null argument is stored as given.
    instance.alipayRemoteDataSource = alipayRemoteDataSource;
  }

  public static void injectAlipayLocalDataSource(AliPayRepository instance,
      IAliPayLocalDataSource alipayLocalDataSource) {
    instance.alipayLocalDataSource = alipayLocalDataSource;
  }
}
