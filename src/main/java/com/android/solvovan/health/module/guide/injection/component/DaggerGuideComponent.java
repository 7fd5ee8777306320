/*
 * Wires the guide screen's objects: a local and a remote data source feed a repository, the
 * repository feeds a view-model factory, and that factory is written into a GuideActivity field.
 * Each object is built at most once per component instance and shared by every later request.
 * Building the component only records providers. Nothing is created until injectActivity first
 * calls get() on the view-model factory provider, which in turn pulls the repository and both data
 * sources.
 */
package com.android.solvovan.health.module.guide.injection.component;

import com.android.yunhu.health.module.guide.injection.module.GuideModule;
import com.android.solvovan.health.module.guide.injection.module.GuideModule_ProvideGuideLocalDataSourceFactory;
import com.android.solvovan.health.module.guide.injection.module.GuideModule_ProvideGuideRemoteDataSourceFactory;
import com.android.solvovan.health.module.guide.injection.module.GuideModule_ProvideGuideRepositoryFactory;
import com.android.solvovan.health.module.guide.injection.module.GuideModule_ProvideGuideViewModelFactoryFactory;
import com.android.yunhu.health.module.guide.model.GuideRepository;
import com.android.yunhu.health.module.guide.model.source.local.IGuideLocalDataSource;
import com.android.yunhu.health.module.guide.model.source.remote.IGuideRemoteDataSource;
import com.android.yunhu.health.module.guide.view.GuideActivity;
import com.android.solvovan.health.module.guide.view.GuideActivity_MembersInjector;
import com.android.yunhu.health.module.guide.viewmodel.GuideViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.module.guide.injection.component.GuideComponent;

public final class DaggerGuideComponent implements GuideComponent {
  /**
   * Because of the DoubleCheck wrapping, the first get() on each of these fields builds the
   * object, and every later get() returns that same object.
   */
  private Provider<IGuideLocalDataSource> provideGuideLocalDataSourceProvider;

  private Provider<IGuideRemoteDataSource> provideGuideRemoteDataSourceProvider;

  private Provider<GuideRepository> provideGuideRepositoryProvider;

  private Provider<GuideViewModelFactory> provideGuideViewModelFactoryProvider;

  private DaggerGuideComponent(GuideModule guideModuleParam) {
    initialize(guideModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static GuideComponent create() {
    return builder().build();
  }

  /**
   * Order matters because each factory keeps the provider references passed to it at this moment.
   * Local and remote must be assigned before the repository, and the repository before the
   * view-model factory; otherwise a null would be captured and fail on the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final GuideModule guideModuleParam) {
    this.provideGuideLocalDataSourceProvider =
        DoubleCheck.provider(
            GuideModule_ProvideGuideLocalDataSourceFactory.create(guideModuleParam));
    this.provideGuideRemoteDataSourceProvider =
        DoubleCheck.provider(
            GuideModule_ProvideGuideRemoteDataSourceFactory.create(guideModuleParam));
    this.provideGuideRepositoryProvider =
        DoubleCheck.provider(
            GuideModule_ProvideGuideRepositoryFactory.create(
                guideModuleParam,
                provideGuideLocalDataSourceProvider,
                provideGuideRemoteDataSourceProvider));
    this.provideGuideViewModelFactoryProvider =
        DoubleCheck.provider(
            GuideModule_ProvideGuideViewModelFactoryFactory.create(
                guideModuleParam, provideGuideRepositoryProvider));
  }

  @Override
  public void injectActivity(GuideActivity activity) {
    injectGuideActivity(activity);
  }

  private GuideActivity injectGuideActivity(GuideActivity instance) {
    GuideActivity_MembersInjector.injectGuideFactory(
        instance, provideGuideViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private GuideModule guideModule;

    private Builder() {}

    /**
     * Null is rejected at once. Skipping this call instead makes build() use a new default
     * GuideModule, as create() does.
     */
    public Builder guideModule(GuideModule guideModule) {
      this.guideModule = Preconditions.checkNotNull(guideModule);
      return this;
    }

    public GuideComponent build() {
      if (guideModule == null) {
        this.guideModule = new GuideModule();
      }
      return new DaggerGuideComponent(guideModule);
    }
  }
}
