/*
 * Builds a LoginViewModelFactory by calling LoginModule with a repository pulled from a provider.
 * get() first fetches the repository, then passes it with the module to the static provide method,
 * which calls the module and rejects a null result. The repository provider is held rather than a
 * repository, so a value is obtained only when a view-model factory is asked for.
 */
package com.android.solvovan.health.user.module.login.injection.module;

import com.android.solvovan.health.user.module.login.model.LoginRepository;
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginModule_ProvideLoginViewModelFactoryFactory implements Factory<LoginViewModelFactory> {
  private final LoginModule module;

  // Kept as a provider so the repository is fetched at the time of each get() and not when this
  // factory is built; in the login component it is cached, so every call sees the same repository.
  private final Provider<LoginRepository> repositoryProvider;

  public LoginModule_ProvideLoginViewModelFactoryFactory(LoginModule module,
      Provider<LoginRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public LoginViewModelFactory get() {
    // The repository is fetched before the module runs, so an exception from the repository
    // provider means the module method is never called.
    return provideLoginViewModelFactory(module, repositoryProvider.get());
  }

  public static LoginModule_ProvideLoginViewModelFactoryFactory create(LoginModule module,
      Provider<LoginRepository> repositoryProvider) {
    return new LoginModule_ProvideLoginViewModelFactoryFactory(module, repositoryProvider);
  }

  public static LoginViewModelFactory provideLoginViewModelFactory(LoginModule instance,
      LoginRepository repository) {
    // A null view-model factory from the module causes NullPointerException with this message
    // rather than being stored in a fragment.
    return Preconditions.checkNotNull(instance.provideLoginViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
