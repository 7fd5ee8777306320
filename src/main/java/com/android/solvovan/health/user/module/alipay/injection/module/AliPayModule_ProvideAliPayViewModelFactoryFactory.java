/*
 * Builds the AliPayViewModelFactory from AliPayModule, taking the repository it needs from a
 * separate provider. Each get() first pulls a repository from repositoryProvider, then passes it
 * to the module's method and checks the result for null. A component can call the static helper
 * directly when it already holds a repository.
 */
package com.android.solvovan.health.user.module.alipay.injection.module;

import com.android.yunhu.health.user.module.alipay.model.AliPayRepository;
import com.android.yunhu.health.user.module.alipay.viewmodel.AliPayViewModelFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule;

public final class AliPayModule_ProvideAliPayViewModelFactoryFactory implements Factory<AliPayViewModelFactory> {
  private final AliPayModule module;

  private final Provider<AliPayRepository> repositoryProvider;

  public AliPayModule_ProvideAliPayViewModelFactoryFactory(AliPayModule module,
      Provider<AliPayRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AliPayViewModelFactory get() {
    // The repository is requested on every get(). Whether it is new or shared depends on the
    // provider given to create.
    return provideAliPayViewModelFactory(module, repositoryProvider.get());
  }

  public static AliPayModule_ProvideAliPayViewModelFactoryFactory create(AliPayModule module,
      Provider<AliPayRepository> repositoryProvider) {
    return new AliPayModule_ProvideAliPayViewModelFactoryFactory(module, repositoryProvider);
  }

  public static AliPayViewModelFactory provideAliPayViewModelFactory(AliPayModule instance,
      AliPayRepository repository) {
    return Preconditions.checkNotNull(instance.provideAliPayViewModelFactory(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
