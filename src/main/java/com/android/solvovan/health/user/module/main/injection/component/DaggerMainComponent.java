/*
 * Builds and holds the object graph for the main screen. One MainModule supplies the repository,
 * the view-model factory and the remote repository, and each is wrapped so it is created at most
 * once per component. Callers obtain a component through builder() or create(), which both end in
 * Builder.build. They then call injectFragment or inject to fill a MainFragment or a
 * MainRepository. The fragment receives the cached view-model factory, which was itself built from
 * the cached MainRepository. A repository passed to inject receives the cached remote repository.
 */
package com.android.solvovan.health.user.module.main.injection.component;

import com.android.solvovan.health.user.module.main.injection.module.MainModule;
import com.android.solvovan.health.user.module.main.injection.module.MainModule_ProvideMainRepositoryFactory;
import com.android.solvovan.health.user.module.main.injection.module.MainModule_ProvideMainViewModelFactoryFactory;
import com.android.solvovan.health.user.module.main.injection.module.MainModule_ProvideRemoteMainRepositoryFactory;
import com.android.solvovan.health.user.module.main.model.MainRepository;
import com.android.yunhu.health.user.module.main.model.MainRepository_MembersInjector;
import com.android.solvovan.health.user.module.main.model.source.IRemoteMainRepository;
import com.android.yunhu.health.user.module.main.view.fragment.MainFragment;
import com.android.yunhu.health.user.module.main.view.fragment.MainFragment_MembersInjector;
import com.android.solvovan.health.user.module.main.viewmodel.MainViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainRepository> provideMainRepositoryProvider;

  private Provider<MainViewModelFactory> provideMainViewModelFactoryProvider;

  private Provider<IRemoteMainRepository> provideRemoteMainRepositoryProvider;

  private DaggerMainComponent(MainModule mainModuleParam) {
    initialize(mainModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static MainComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MainModule mainModuleParam) {
    // The repository provider must be assigned first because the view-model factory provider below
    // captures it. If the two were swapped, the factory would capture a null provider and fail on
    // first use.
    this.provideMainRepositoryProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainRepositoryFactory.create(mainModuleParam));
    // DoubleCheck keeps the first result it gets, so every MainFragment injected by this component
    // shares one MainViewModelFactory.
    this.provideMainViewModelFactoryProvider =
        DoubleCheck.provider(
            MainModule_ProvideMainViewModelFactoryFactory.create(
                mainModuleParam, provideMainRepositoryProvider));
    this.provideRemoteMainRepositoryProvider =
        DoubleCheck.provider(
            MainModule_ProvideRemoteMainRepositoryFactory.create(mainModuleParam));
  }

  @Override
  public void injectFragment(MainFragment fragment) {
    injectMainFragment(fragment);
  }

  @Override
  public void inject(MainRepository mainRepository) {
    injectMainRepository(mainRepository);
  }

  private MainFragment injectMainFragment(MainFragment instance) {
    MainFragment_MembersInjector.injectMainViewModelFactory(
        instance, provideMainViewModelFactoryProvider.get());
    return instance;
  }

  private MainRepository injectMainRepository(MainRepository instance) {
    MainRepository_MembersInjector.injectRemoteMainRepository(
        instance, provideRemoteMainRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private Builder() {
    }

    public Builder mainModule(MainModule mainModule) {
      // Passing null fails here at once with a NullPointerException instead of silently falling
      // back to a default.
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public MainComponent build() {
      // Leaving mainModule unset is allowed, because build then uses a default MainModule;
      // create() depends on exactly this path.
      if (mainModule == null) {
        this.mainModule = new MainModule();
      }
      return new DaggerMainComponent(mainModule);
    }
  }
}
