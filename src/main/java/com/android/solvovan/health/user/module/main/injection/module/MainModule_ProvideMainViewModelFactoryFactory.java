/*
 * Adapts MainModule.provideMainViewModelFactory, which needs a MainRepository, to a Factory. get()
 * first takes a repository from the stored provider, then passes the module and that repository to
 * the static method. The static method calls the module and throws a NullPointerException with the
 * given message if the module returns null. Nothing is cached here, so each get() asks the
 * repository provider again; in DaggerMainComponent that provider is the cached one, so the same
 * repository comes back.
 */
package com.android.solvovan.health.user.module.main.injection.module;

import com.android.solvovan.health.user.module.main.model.MainRepository;
import com.android.solvovan.health.user.module.main.viewmodel.MainViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MainModule_ProvideMainViewModelFactoryFactory
    implements Factory<MainViewModelFactory> {
  private final MainModule module;

  private final Provider<MainRepository> repositoryProvider;

  public MainModule_ProvideMainViewModelFactoryFactory(
      MainModule module, Provider<MainRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModelFactory get() {
    return provideMainViewModelFactory(module, repositoryProvider.get());
  }

  public static MainModule_ProvideMainViewModelFactoryFactory create(
      MainModule module, Provider<MainRepository> repositoryProvider) {
    return new MainModule_ProvideMainViewModelFactoryFactory(module, repositoryProvider);
  }

  public static MainViewModelFactory provideMainViewModelFactory(
      MainModule instance, MainRepository repository) {
    return Preconditions.checkNotNull(
        instance.provideMainViewModelFactory(repository),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
