/*
 * Adapts LoginModule's remote data-source method into a Factory, with get() delegating to a static
 * method that calls the module and refuses a null result. The static method lets callers reach the
 * module without building a factory object.
 */
package com.android.solvovan.health.user.module.login.injection.module;

import com.android.yunhu.health.user.module.login.model.source.remote.ILoginRemoteDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginModule_ProvideLoginRemoteDataSourceFactory implements Factory<ILoginRemoteDataSource> {
  private final LoginModule module;

  public LoginModule_ProvideLoginRemoteDataSourceFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ILoginRemoteDataSource get() {
    // Each get() calls the module afresh; single-instance behaviour depends on the caller wrapping
    // this factory.
    return provideLoginRemoteDataSource(module);
  }

  public static LoginModule_ProvideLoginRemoteDataSourceFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginRemoteDataSourceFactory(module);
  }

  public static ILoginRemoteDataSource provideLoginRemoteDataSource(LoginModule instance) {
    // Throws NullPointerException carrying this message when the module method returns null.
    return Preconditions.checkNotNull(instance.provideLoginRemoteDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
