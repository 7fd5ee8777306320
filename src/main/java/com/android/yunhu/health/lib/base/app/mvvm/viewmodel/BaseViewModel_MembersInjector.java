/*
 * Hands a BaseViewModel its repository: the injector keeps a provider and, for each instance
 * passed to injectMembers, takes one repository from it and writes it into the instance's model
 * field.
 */
package com.android.yunhu.health.lib.base.app.mvvm.viewmodel;

import com.android.yunhu.health.lib.base.app.mvvm.model.BaseRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseViewModel_MembersInjector<M extends BaseRepository>
    implements MembersInjector<BaseViewModel<M>> {
  private final Provider<M> modelProvider;

  public BaseViewModel_MembersInjector(Provider<M> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static <M extends BaseRepository> MembersInjector<BaseViewModel<M>> create(
      Provider<M> modelProvider) {
    return new BaseViewModel_MembersInjector<M>(modelProvider);
  }

  @Override
  public void injectMembers(BaseViewModel<M> instance) {
    // Calls modelProvider.get() once per injected instance, so what each view model receives
    // depends on the provider's own scoping.
    injectModel(instance, modelProvider.get());
  }

  /**
   * Sets the field directly, so the instance needs no setter and the field must stay reachable
   * from this package.
   */
  public static <M extends BaseRepository> void injectModel(BaseViewModel<M> instance, M model) {
    instance.model = model;
  }
}
