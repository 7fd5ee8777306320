/*
 * Builds the H5ViewModelFactory for Dagger from an H5Module and a repository provider. get first
 * pulls a repository from that provider, then hands it to the module's provide method, and a null
 * result becomes a NullPointerException. Whether calls share one repository depends on the
 * provider passed in; DaggerH5Component passes a DoubleCheck provider, so every call there
 * receives the same repository.
 */
package com.android.solvovan.health.user.module.h5.injection.module;

import com.android.solvovan.health.user.module.h5.model.H5Repository;
import com.android.solvovan.health.user.module.h5.viewmodel.H5ViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class H5Module_ProvideH5ViewModelFactoryFactory implements Factory<H5ViewModelFactory> {
  private final H5Module module;

  private final Provider<H5Repository> repositoryProvider;

  public H5Module_ProvideH5ViewModelFactoryFactory(
      H5Module module, Provider<H5Repository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public H5ViewModelFactory get() {
    return provideH5ViewModelFactory(module, repositoryProvider.get());
  }

  public static H5Module_ProvideH5ViewModelFactoryFactory create(
      H5Module module, Provider<H5Repository> repositoryProvider) {
    return new H5Module_ProvideH5ViewModelFactoryFactory(module, repositoryProvider);
  }

  public static H5ViewModelFactory provideH5ViewModelFactory(
      H5Module instance, H5Repository repository) {
    return Preconditions.checkNotNull(
        instance.provideH5ViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
