/*
 * Sets a SettingActivity's settingFactory field from a Provider of SettingViewModelFactory. This
 * happens either through injectMembers or through a component calling the static helper with its
 * own value.
 */
package com.android.yunhu.health.user.module.setting.view;

import com.android.yunhu.health.user.module.setting.viewmodel.SettingViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingActivity_MembersInjector implements MembersInjector<SettingActivity> {
  private final Provider<SettingViewModelFactory> settingFactoryProvider;

  public SettingActivity_MembersInjector(
      Provider<SettingViewModelFactory> settingFactoryProvider) {
    this.settingFactoryProvider = settingFactoryProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<SettingViewModelFactory> settingFactoryProvider) {
    return new SettingActivity_MembersInjector(settingFactoryProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    // The provider is asked at each injection, so activities share one factory only if that
    // provider is scoped.
    injectSettingFactory(instance, settingFactoryProvider.get());
  }

  public static void injectSettingFactory(
      SettingActivity instance, SettingViewModelFactory settingFactory) {
    instance.settingFactory = settingFactory;
  }
}
