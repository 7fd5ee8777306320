/*
 * Turns LoginModule's local data-source method into a Factory. get() forwards to the static
 * provide method, which calls the module every time and rejects a null result. Caching, if any,
 * comes from whoever wraps this factory, such as DoubleCheck in the login component.
 */
package com.android.solvovan.health.user.module.login.injection.module;

import com.android.solvovan.health.user.module.login.model.source.local.ILoginLocalDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginModule_ProvideLoginLocalDataSourceFactory implements Factory<ILoginLocalDataSource> {
  private final LoginModule module;

  public LoginModule_ProvideLoginLocalDataSourceFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public ILoginLocalDataSource get() {
    // No caching here: every get() runs the module method again.
    return provideLoginLocalDataSource(module);
  }

  public static LoginModule_ProvideLoginLocalDataSourceFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginLocalDataSourceFactory(module);
  }

  public static ILoginLocalDataSource provideLoginLocalDataSource(LoginModule instance) {
    // A null from the module raises NullPointerException with this message instead of passing null
    // on to the object being injected.
    return Preconditions.checkNotNull(instance.provideLoginLocalDataSource(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
