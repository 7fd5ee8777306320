/*
 * Exposes LoginModule's repository method as a Factory whose get() calls the module through a
 * static helper that throws on null. The login component wraps it in DoubleCheck and feeds it to
 * the view-model factory, so there the module method runs once per component.
 */
package com.android.solvovan.health.user.module.login.injection.module;

import com.android.solvovan.health.user.module.login.model.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LoginModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final LoginModule module;

  public LoginModule_ProvideLoginRepositoryFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginRepository get() {
    // Uncached by itself: two get() calls on the bare factory invoke the module twice.
    return provideLoginRepository(module);
  }

  public static LoginModule_ProvideLoginRepositoryFactory create(LoginModule module) {
    return new LoginModule_ProvideLoginRepositoryFactory(module);
  }

  public static LoginRepository provideLoginRepository(LoginModule instance) {
    // Stops a null repository from reaching the view-model factory by throwing
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideLoginRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
