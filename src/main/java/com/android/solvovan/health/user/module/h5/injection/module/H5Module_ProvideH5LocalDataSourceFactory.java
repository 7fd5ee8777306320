/*
 * Adapts H5Module's local data source provide method to Dagger's Factory interface: get delegates
 * to the static provideH5LocalDataSource, which calls the module and throws a NullPointerException
 * if it returns null. Each get asks the module again, so any caching comes from a DoubleCheck
 * wrapper, as in DaggerH5Component.
 */
package com.android.solvovan.health.user.module.h5.injection.module;

import com.android.solvovan.health.user.module.h5.model.source.local.IH5LocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5Module_ProvideH5LocalDataSourceFactory implements Factory<IH5LocalDataSource> {
  private final H5Module module;

  public H5Module_ProvideH5LocalDataSourceFactory(H5Module module) {
    this.module = module;
  }

  @Override
  public IH5LocalDataSource get() {
    return provideH5LocalDataSource(module);
  }

  public static H5Module_ProvideH5LocalDataSourceFactory create(H5Module module) {
    return new H5Module_ProvideH5LocalDataSourceFactory(module);
  }

  public static IH5LocalDataSource provideH5LocalDataSource(H5Module instance) {
    return Preconditions.checkNotNull(
        instance.provideH5LocalDataSource(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
