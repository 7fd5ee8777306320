/*
 * Dagger component for the WeChat pay screen, which builds memoised providers from a
 * WechatPayModule and uses them to fill fields on WechatPayActivity and WechatPayRepository.
 * initialize wraps each module factory in DoubleCheck, so within one component each provided
 * object is created at most once, on its first get, and then reused. The view-model factory
 * provider takes the repository provider as an input, so requesting the factory also creates that
 * repository. Instances come only from Builder or create, which supply a default module when none
 * is given.
 */
package com.android.yunhu.health.user.module.wechatpay.injection.component;

import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule;
import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayLocalDataSourceFactory;
import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayRemoteDataSourceFactory;
import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayRepositoryFactory;
import com.android.yunhu.health.user.module.wechatpay.injection.module.WechatPayModule_ProvideWechatPayViewModelFactoryFactory;
import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository;
import com.android.yunhu.health.user.module.wechatpay.model.WechatPayRepository_MembersInjector;
import com.android.yunhu.health.user.module.wechatpay.model.source.local.IWechatPayLocalDataSource;
import com.android.yunhu.health.user.module.wechatpay.model.source.remote.IWechatPayRemoteDataSource;
import com.android.yunhu.health.user.module.wechatpay.view.WechatPayActivity;
import com.android.yunhu.health.user.module.wechatpay.view.WechatPayActivity_MembersInjector;
import com.android.yunhu.health.user.module.wechatpay.viewmodel.WechatPayViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWechatPayComponent implements WechatPayComponent {
  private Provider<WechatPayRepository> provideWechatPayRepositoryProvider;

  private Provider<WechatPayViewModelFactory> provideWechatPayViewModelFactoryProvider;

  private Provider<IWechatPayRemoteDataSource> provideWechatPayRemoteDataSourceProvider;

  private Provider<IWechatPayLocalDataSource> provideWechatPayLocalDataSourceProvider;

  private DaggerWechatPayComponent(WechatPayModule wechatPayModuleParam) {
    initialize(wechatPayModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static WechatPayComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final WechatPayModule wechatPayModuleParam) {
    // Must be assigned before the next line, which passes this provider into the view-model
    // factory. Reversing the two would hand that factory a null provider.
    this.provideWechatPayRepositoryProvider = DoubleCheck.provider(WechatPayModule_ProvideWechatPayRepositoryFactory.create(wechatPayModuleParam));
    this.provideWechatPayViewModelFactoryProvider = DoubleCheck.provider(WechatPayModule_ProvideWechatPayViewModelFactoryFactory.create(wechatPayModuleParam, provideWechatPayRepositoryProvider));
    // The remote and local source providers depend only on the module and are used only when a
    // repository is injected.
    this.provideWechatPayRemoteDataSourceProvider = DoubleCheck.provider(WechatPayModule_ProvideWechatPayRemoteDataSourceFactory.create(wechatPayModuleParam));
    this.provideWechatPayLocalDataSourceProvider = DoubleCheck.provider(WechatPayModule_ProvideWechatPayLocalDataSourceFactory.create(wechatPayModuleParam));
  }

  /**
   * Each call reads the memoised provider, so every activity injected by this component receives
   * the same factory instance.
   */
  @Override
  public void injectActivity(WechatPayActivity activity) {
    injectWechatPayActivity(activity);
  }

  @Override
  public void inject(WechatPayRepository wechatPayRepository) {
    injectWechatPayRepository(wechatPayRepository);
  }

  private WechatPayActivity injectWechatPayActivity(WechatPayActivity instance) {
    WechatPayActivity_MembersInjector.injectWechatpayFactory(instance, provideWechatPayViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Sets both data sources on the repository the caller passes in. Repeated calls hand out the
   * same two memoised sources.
   */
  private WechatPayRepository injectWechatPayRepository(WechatPayRepository instance) {
    WechatPayRepository_MembersInjector.injectWechatpayRemoteDataSource(instance, provideWechatPayRemoteDataSourceProvider.get());
    WechatPayRepository_MembersInjector.injectWechatpayLocalDataSource(instance, provideWechatPayLocalDataSourceProvider.get());
    return instance;
  }

  /**
   * Holds the optional module. Passing null to wechatPayModule is rejected by
   * Preconditions.checkNotNull with a NullPointerException.
   */
  public static final class Builder {
    private WechatPayModule wechatPayModule;

    private Builder() {
    }

    public Builder wechatPayModule(WechatPayModule wechatPayModule) {
      this.wechatPayModule = Preconditions.checkNotNull(wechatPayModule);
      return this;
    }

    /**
     * Creates a new WechatPayModule when none was supplied, which is what create() relies on.
     */
    public WechatPayComponent build() {
      if (wechatPayModule == null) {
        this.wechatPayModule = new WechatPayModule();
      }
      return new DaggerWechatPayComponent(wechatPayModule);
    }
  }
}
