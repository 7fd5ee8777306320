/*
 * Builds the setting screen's object graph and injects it into a SettingActivity and a
 * SettingRepository. A Builder supplies a SettingModule, or a default one, and the private
 * constructor turns it into four memoizing providers in initialize. injectActivity sets the
 * activity's view-model factory, and inject sets the repository's remote and local data sources.
 * Every provider is wrapped by DoubleCheck, so each component instance hands out one object per
 * binding for its whole life. Separate components do not share these objects.
 */
package com.android.yunhu.health.user.module.setting.injection.component;

import com.android.yunhu.health.user.module.setting.injection.module.SettingModule;
import com.android.yunhu.health.user.module.setting.injection.module.SettingModule_ProvideSettingLocalDataSourceFactory;
import com.android.yunhu.health.user.module.setting.injection.module.SettingModule_ProvideSettingRemoteDataSourceFactory;
import com.android.yunhu.health.user.module.setting.injection.module.SettingModule_ProvideSettingRepositoryFactory;
import com.android.yunhu.health.user.module.setting.injection.module.SettingModule_ProvideSettingViewModelFactoryFactory;
import com.android.yunhu.health.user.module.setting.model.SettingRepository;
import com.android.yunhu.health.user.module.setting.model.SettingRepository_MembersInjector;
import com.android.yunhu.health.user.module.setting.model.source.local.ISettingLocalDataSource;
import com.android.yunhu.health.user.module.setting.model.source.remote.ISettingRemoteDataSource;
import com.android.yunhu.health.user.module.setting.view.SettingActivity;
import com.android.yunhu.health.user.module.setting.view.SettingActivity_MembersInjector;
import com.android.yunhu.health.user.module.setting.viewmodel.SettingViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingRepository> provideSettingRepositoryProvider;

  private Provider<SettingViewModelFactory> provideSettingViewModelFactoryProvider;

  private Provider<ISettingRemoteDataSource> provideSettingRemoteDataSourceProvider;

  private Provider<ISettingLocalDataSource> provideSettingLocalDataSourceProvider;

  private DaggerSettingComponent(SettingModule settingModuleParam) {
    initialize(settingModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static SettingComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingModule settingModuleParam) {
    // The repository provider is assigned first because the view-model factory provider on the
    // next line captures it. Swapping the order would pass a null provider. DoubleCheck caches the
    // first value, so the factory is built against a single repository.
    this.provideSettingRepositoryProvider = DoubleCheck.provider(SettingModule_ProvideSettingRepositoryFactory.create(settingModuleParam));
    this.provideSettingViewModelFactoryProvider = DoubleCheck.provider(SettingModule_ProvideSettingViewModelFactoryFactory.create(settingModuleParam, provideSettingRepositoryProvider));
    this.provideSettingRemoteDataSourceProvider = DoubleCheck.provider(SettingModule_ProvideSettingRemoteDataSourceFactory.create(settingModuleParam));
    this.provideSettingLocalDataSourceProvider = DoubleCheck.provider(SettingModule_ProvideSettingLocalDataSourceFactory.create(settingModuleParam));
  }

  @Override
  public void injectActivity(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  @Override
  public void inject(SettingRepository repository) {
    injectSettingRepository(repository);
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // The factory comes from the memoized provider, so every activity injected by this component
    // gets the same SettingViewModelFactory.
    SettingActivity_MembersInjector.injectSettingFactory(instance, provideSettingViewModelFactoryProvider.get());
    return instance;
  }

  private SettingRepository injectSettingRepository(SettingRepository instance) {
    // Both data sources are also memoized, so repeated inject calls set the same two objects.
    SettingRepository_MembersInjector.injectSettingRemoteDataSource(instance, provideSettingRemoteDataSourceProvider.get());
    SettingRepository_MembersInjector.injectSettingLocalDataSource(instance, provideSettingLocalDataSourceProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingModule settingModule;

    private Builder() {
    }

    public Builder settingModule(SettingModule settingModule) {
      // checkNotNull throws a NullPointerException immediately on null. It does not let build fall
      // back to the default module.
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public SettingComponent build() {
      // When no module has been set, a default SettingModule is created. create() relies on this.
      if (settingModule == null) {
        this.settingModule = new SettingModule();
      }
      return new DaggerSettingComponent(settingModule);
    }
  }
}
