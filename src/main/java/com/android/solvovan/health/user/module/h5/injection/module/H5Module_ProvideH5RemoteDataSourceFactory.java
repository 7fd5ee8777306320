/*
 * Exposes H5Module's remote data source provide method as a Dagger Factory: get calls the static
 * provideH5RemoteDataSource, which asks the module for a value on every call and turns a null
 * result into a NullPointerException. DaggerH5Component wraps this factory in DoubleCheck, so
 * there the module method runs once.
 */
package com.android.solvovan.health.user.module.h5.injection.module;

import com.android.solvovan.health.user.module.h5.model.source.remote.IH5RemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5Module_ProvideH5RemoteDataSourceFactory
    implements Factory<IH5RemoteDataSource> {
  private final H5Module module;

  public H5Module_ProvideH5RemoteDataSourceFactory(H5Module module) {
    this.module = module;
  }

  @Override
  public IH5RemoteDataSource get() {
    return provideH5RemoteDataSource(module);
  }

  public static H5Module_ProvideH5RemoteDataSourceFactory create(H5Module module) {
    return new H5Module_ProvideH5RemoteDataSourceFactory(module);
  }

  public static IH5RemoteDataSource provideH5RemoteDataSource(H5Module instance) {
    return Preconditions.checkNotNull(
        instance.provideH5RemoteDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
