/*
 * Wires the login screens and the login repository from one LoginModule. The builder supplies the
 * module, creating a default one when none is given, and the constructor turns each module method
 * into a provider that is then cached. The repository, the view-model factory and both data
 * sources are each created at most once per component instance, so every fragment injected by the
 * same component receives the same view-model factory, which wraps the same repository. The
 * repository's own data-source fields are filled only when inject(LoginRepository) is called on
 * it.
 */
package com.android.solvovan.health.user.module.login.injection.component;

import com.android.solvovan.health.user.module.login.injection.module.LoginModule;
import com.android.solvovan.health.user.module.login.injection.module.LoginModule_ProvideLoginLocalDataSourceFactory;
import com.android.solvovan.health.user.module.login.injection.module.LoginModule_ProvideLoginRemoteDataSourceFactory;
import com.android.solvovan.health.user.module.login.injection.module.LoginModule_ProvideLoginRepositoryFactory;
import com.android.solvovan.health.user.module.login.injection.module.LoginModule_ProvideLoginViewModelFactoryFactory;
import com.android.solvovan.health.user.module.login.model.LoginRepository;
import com.android.solvovan.health.user.module.login.model.LoginRepository_MembersInjector;
import com.android.solvovan.health.user.module.login.model.source.local.ILoginLocalDataSource;
import com.android.yunhu.health.user.module.login.model.source.remote.ILoginRemoteDataSource;
import com.android.yunhu.health.user.module.login.view.LoginActivity;
import com.android.yunhu.health.user.module.login.view.LoginByMobileFragment;
import com.android.solvovan.health.user.module.login.view.LoginByMobileFragment_MembersInjector;
import com.android.yunhu.health.user.module.login.view.LoginByPasswordFragment;
import com.android.solvovan.health.user.module.login.view.LoginByPasswordFragment_MembersInjector;
import com.android.yunhu.health.user.module.login.view.SetPasswordFragment;
import com.android.solvovan.health.user.module.login.view.SetPasswordFragment_MembersInjector;
import com.android.yunhu.health.user.module.login.view.VerifyPhoneFragment;
import com.android.solvovan.health.user.module.login.view.VerifyPhoneFragment_MembersInjector;
import com.android.solvovan.health.user.module.login.viewmodel.LoginViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerLoginComponent implements LoginComponent {
  // Each field is set once in initialize and read by the inject helpers; all four wrap a module
  // factory in DoubleCheck, which runs the factory on the first get() and returns that same object
  // after.
  private Provider<LoginRepository> provideLoginRepositoryProvider;

  private Provider<LoginViewModelFactory> provideLoginViewModelFactoryProvider;

  private Provider<ILoginRemoteDataSource> provideLoginRemoteDataSourceProvider;

  private Provider<ILoginLocalDataSource> provideLoginLocalDataSourceProvider;

  // Private so instances come only from Builder.build(), which guarantees a non-null module.
  private DaggerLoginComponent(LoginModule loginModuleParam) {

    initialize(loginModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  // Same as builder().build() with nothing set, so it runs on a fresh default LoginModule.
  public static LoginComponent create() {
    return new Builder().build();
  }

  // The repository provider must be assigned before the view-model factory provider is built,
  // because it is passed in as an argument; reversing the order would hand that factory a null
  // provider and fail on its first get().
  private void initialize(final LoginModule loginModuleParam) {
    this.provideLoginRepositoryProvider = DoubleCheck.provider(LoginModule_ProvideLoginRepositoryFactory.create(loginModuleParam));
    this.provideLoginViewModelFactoryProvider = DoubleCheck.provider(LoginModule_ProvideLoginViewModelFactoryFactory.create(loginModuleParam, provideLoginRepositoryProvider));
    // The data-source providers serve only injectLoginRepository and are created lazily, so the
    // module's data-source methods run no earlier than the first inject(LoginRepository) call.
    this.provideLoginRemoteDataSourceProvider = DoubleCheck.provider(LoginModule_ProvideLoginRemoteDataSourceFactory.create(loginModuleParam));
    this.provideLoginLocalDataSourceProvider = DoubleCheck.provider(LoginModule_ProvideLoginLocalDataSourceFactory.create(loginModuleParam));
  }

  @Override
  public void injectFragment(LoginByMobileFragment loginByMobileFragment) {
    injectLoginByMobileFragment(loginByMobileFragment);
  }

  @Override
  public void inject(LoginRepository loginRepository) {
    injectLoginRepository(loginRepository);
  }

  @Override
  public void injectFragment(VerifyPhoneFragment verifyPhoneFragment) {
    injectVerifyPhoneFragment(verifyPhoneFragment);
  }

  @Override
  public void injectFragment(SetPasswordFragment setPasswordFragment) {
    injectSetPasswordFragment(setPasswordFragment);
  }

  @Override
  public void injectFragment(LoginByPasswordFragment loginByPasswordFragment) {
    injectLoginByPasswordFragment(loginByPasswordFragment);
  }

  @Override
  public void injectActivity(LoginActivity loginActivity) {
  }

  // The four fragment helpers all read the same cached provider, so a LoginByMobileFragment and a
  // VerifyPhoneFragment injected by one component share one LoginViewModelFactory.
  private LoginByMobileFragment injectLoginByMobileFragment(LoginByMobileFragment instance) {
    LoginByMobileFragment_MembersInjector.injectLoginFactory(instance, provideLoginViewModelFactoryProvider.get());
    return instance;
  }

  // Remote is written before local; since both providers are cached, injecting several
  // repositories hands each the same pair of data sources.
  private LoginRepository injectLoginRepository(LoginRepository instance) {
    LoginRepository_MembersInjector.injectMLoginRemoteDataSource(instance, provideLoginRemoteDataSourceProvider.get());
    LoginRepository_MembersInjector.injectMLoginLocalDataSource(instance, provideLoginLocalDataSourceProvider.get());
    return instance;
  }

  private VerifyPhoneFragment injectVerifyPhoneFragment(VerifyPhoneFragment instance) {
    VerifyPhoneFragment_MembersInjector.injectLoginFactory(instance, provideLoginViewModelFactoryProvider.get());
    return instance;
  }

  private SetPasswordFragment injectSetPasswordFragment(SetPasswordFragment instance) {
    SetPasswordFragment_MembersInjector.injectLoginFactory(instance, provideLoginViewModelFactoryProvider.get());
    return instance;
  }

  private LoginByPasswordFragment injectLoginByPasswordFragment(LoginByPasswordFragment instance) {
    LoginByPasswordFragment_MembersInjector.injectLoginFactory(instance, provideLoginViewModelFactoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so build() only falls back to a default
     * when this was never called.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Each build() call yields a component with its own cached objects, so two components never
     * share a repository or view-model factory.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      return new DaggerLoginComponent(loginModule);
    }
  }
}
