/*
 * Builds the splash dependency graph from one SplashModule and uses it to fill fields of
 * SplashActivity and SplashRepository. initialize wraps each module factory in DoubleCheck, so in
 * each component instance every dependency is created on first use and then reused. Components are
 * made only through Builder, which falls back to a new SplashModule when none is given. The
 * injection methods read the memoized providers and write the results straight into the target's
 * fields.
 */
package com.android.yunhu.health.user.module.splash.injection.component;

import com.android.yunhu.health.user.module.splash.injection.module.SplashModule;
import com.android.yunhu.health.user.module.splash.injection.module.SplashModule_ProvideSplashLocalDataSourceFactory;
import com.android.yunhu.health.user.module.splash.injection.module.SplashModule_ProvideSplashRemoteDataSourceFactory;
import com.android.yunhu.health.user.module.splash.injection.module.SplashModule_ProvideSplashRepositoryFactory;
import com.android.yunhu.health.user.module.splash.injection.module.SplashModule_ProvideSplashViewModelFactoryFactory;
import com.android.yunhu.health.user.module.splash.model.SplashRepository;
import com.android.yunhu.health.user.module.splash.model.SplashRepository_MembersInjector;
import com.android.yunhu.health.user.module.splash.model.source.local.ISplashLocalDataSource;
import com.android.yunhu.health.user.module.splash.model.source.remote.ISplashRemoteDataSource;
import com.android.yunhu.health.user.module.splash.view.SplashActivity;
import com.android.yunhu.health.user.module.splash.view.SplashActivity_MembersInjector;
import com.android.yunhu.health.user.module.splash.viewmodel.SplashViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  private Provider<SplashRepository> provideSplashRepositoryProvider;

  private Provider<SplashViewModelFactory> provideSplashViewModelFactoryProvider;

  private Provider<ISplashRemoteDataSource> provideSplashRemoteDataSourceProvider;

  private Provider<ISplashLocalDataSource> provideSplashLocalDataSourceProvider;

  private DaggerSplashComponent(SplashModule splashModuleParam) {
    initialize(splashModuleParam);
  }

  /**
   * Use this when a custom SplashModule is needed; create() covers the default case.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static SplashComponent create() {
    return builder().build();
  }

  private void initialize(final SplashModule splashModuleParam) {
    // Must come before the view model factory provider, which captures this field. Swapping the
    // two lines would hand that factory a null provider.
    this.provideSplashRepositoryProvider = DoubleCheck.provider(SplashModule_ProvideSplashRepositoryFactory.create(splashModuleParam));
    
    this.provideSplashViewModelFactoryProvider = DoubleCheck.provider(SplashModule_ProvideSplashViewModelFactoryFactory.create(splashModuleParam, provideSplashRepositoryProvider));
    
    // The remote and local source providers are read only by injectSplashRepository.
    this.provideSplashRemoteDataSourceProvider = DoubleCheck.provider(SplashModule_ProvideSplashRemoteDataSourceFactory.create(splashModuleParam));
    
    this.provideSplashLocalDataSourceProvider = DoubleCheck.provider(SplashModule_ProvideSplashLocalDataSourceFactory.create(splashModuleParam));
    
  }

  @Override
  public void injectActivity(SplashActivity context) {
    injectSplashActivity(context);
  }

  @Override
  public void inject(SplashRepository context) {
    injectSplashRepository(context);
  }

  /**
   * Every activity injected through one component receives the same memoized
   * SplashViewModelFactory.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectSplashFactory(instance, provideSplashViewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Remote is assigned before local, and repositories injected by one component share both source
   * instances.
   */
  private SplashRepository injectSplashRepository(SplashRepository instance) {
    SplashRepository_MembersInjector.injectSplashRemoteDataSource(instance, provideSplashRemoteDataSourceProvider.get());
    SplashRepository_MembersInjector.injectSplashLocalDataSource(instance, provideSplashLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      // A null module fails here with NullPointerException instead of silently falling back to the
      // default in build.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public SplashComponent build() {
      // create() relies on this default, since it never supplies a module.
      if (splashModule == null) {
        this.splashModule = new SplashModule();
      }
      return new DaggerSplashComponent(splashModule);
    }
  }
}
