/*
 * Wires the AliPay screen: a builder yields the component, which gives AliPayActivity a view-model
 * factory built on a repository and separately fills an existing AliPayRepository with remote and
 * local data sources. Unlike the guide component, the component passes no data sources to the
 * module when building the repository; it supplies them only through inject(repository). Every
 * provider is memoized, so one component hands out a single repository, a single view-model
 * factory and a single pair of data sources.
 */
package com.android.solvovan.health.user.module.alipay.injection.component;

import com.android.yunhu.health.user.module.alipay.injection.module.AliPayModule;
import com.android.solvovan.health.user.module.alipay.injection.module.AliPayModule_ProvideAliPayLocalDataSourceFactory;
import com.android.solvovan.health.user.module.alipay.injection.module.AliPayModule_ProvideAliPayRemoteDataSourceFactory;
import com.android.solvovan.health.user.module.alipay.injection.module.AliPayModule_ProvideAliPayRepositoryFactory;
import com.android.solvovan.health.user.module.alipay.injection.module.AliPayModule_ProvideAliPayViewModelFactoryFactory;
import com.android.yunhu.health.user.module.alipay.model.AliPayRepository;
import com.android.solvovan.health.user.module.alipay.model.AliPayRepository_MembersInjector;
import com.android.yunhu.health.user.module.alipay.model.source.local.IAliPayLocalDataSource;
import com.android.yunhu.health.user.module.alipay.model.source.remote.IAliPayRemoteDataSource;
import com.android.yunhu.health.user.module.alipay.view.AliPayActivity;
import com.android.solvovan.health.user.module.alipay.view.AliPayActivity_MembersInjector;
import com.android.yunhu.health.user.module.alipay.viewmodel.AliPayViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.alipay.injection.component.AliPayComponent;

public final class DaggerAliPayComponent implements AliPayComponent {
  private Provider<IAliPayLocalDataSource> provideAliPayLocalDataSourceProvider;

  private Provider<IAliPayRemoteDataSource> provideAliPayRemoteDataSourceProvider;

  private Provider<AliPayRepository> provideAliPayRepositoryProvider;

  private Provider<AliPayViewModelFactory> provideAliPayViewModelFactoryProvider;

  private DaggerAliPayComponent(AliPayModule aliPayModuleParam) {
    initialize(aliPayModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AliPayComponent create() {
    return builder().build();
  }

  /**
   * Only the view-model factory depends on another provider, so the repository provider must be
   * assigned before it. The two data source providers are independent, so their place in this
   * sequence does not matter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AliPayModule aliPayModuleParam) {
    this.provideAliPayRepositoryProvider =
        DoubleCheck.provider(AliPayModule_ProvideAliPayRepositoryFactory.create(aliPayModuleParam));
    this.provideAliPayViewModelFactoryProvider =
        DoubleCheck.provider(
            AliPayModule_ProvideAliPayViewModelFactoryFactory.create(
                aliPayModuleParam, provideAliPayRepositoryProvider));
    this.provideAliPayRemoteDataSourceProvider =
        DoubleCheck.provider(
            AliPayModule_ProvideAliPayRemoteDataSourceFactory.create(aliPayModuleParam));
    this.provideAliPayLocalDataSourceProvider =
        DoubleCheck.provider(
            AliPayModule_ProvideAliPayLocalDataSourceFactory.create(aliPayModuleParam));
  }

  @Override
  public void injectActivity(AliPayActivity activity) {
    injectAliPayActivity(activity);
  }

  /**
   * Sets the remote data source first, then the local one, each being the component's single
   * memoized instance. Calling this twice on one repository, or once on each of two repositories,
   * assigns the same two objects.
   */
  @Override
  public void inject(AliPayRepository repository) {
    injectAliPayRepository(repository);
  }

  /**
   * The first call builds the repository and the view-model factory; this path does not give the
   * repository its data sources.
   */
  private AliPayActivity injectAliPayActivity(AliPayActivity instance) {
    AliPayActivity_MembersInjector.injectAlipayFactory(
        instance, provideAliPayViewModelFactoryProvider.get());
    return instance;
  }

  private AliPayRepository injectAliPayRepository(AliPayRepository instance) {
    AliPayRepository_MembersInjector.injectAlipayRemoteDataSource(
        instance, provideAliPayRemoteDataSourceProvider.get());
    AliPayRepository_MembersInjector.injectAlipayLocalDataSource(
        instance, provideAliPayLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private AliPayModule aliPayModule;

    private Builder() {}

    /**
     * Null is rejected immediately. Omitting this call instead makes build() use a new default
     * AliPayModule, as create() does.
     */
    public Builder aliPayModule(AliPayModule aliPayModule) {
      this.aliPayModule = Preconditions.checkNotNull(aliPayModule);
      return this;
    }

    public AliPayComponent build() {
      if (aliPayModule == null) {
        this.aliPayModule = new AliPayModule();
      }
      return new DaggerAliPayComponent(aliPayModule);
    }
  }
}
