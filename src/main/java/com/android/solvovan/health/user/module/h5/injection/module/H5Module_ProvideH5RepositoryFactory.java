/*
 * Turns H5Module.provideH5Repository into a Dagger Factory: get passes the stored module to the
 * static helper, which rejects a null repository with a NullPointerException. It needs no other
 * inputs, and it caches nothing between calls.
 */
package com.android.solvovan.health.user.module.h5.injection.module;

import com.android.solvovan.health.user.module.h5.model.H5Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class H5Module_ProvideH5RepositoryFactory implements Factory<H5Repository> {
  private final H5Module module;

  public H5Module_ProvideH5RepositoryFactory(H5Module module) {
    this.module = module;
  }

  @Override
  public H5Repository get() {
    return provideH5Repository(module);
  }

  public static H5Module_ProvideH5RepositoryFactory create(H5Module module) {
    return new H5Module_ProvideH5RepositoryFactory(module);
  }

  public static H5Repository provideH5Repository(H5Module instance) {
    return Preconditions.checkNotNull(
        instance.provideH5Repository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
