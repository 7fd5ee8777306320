/*
 * Fills the two data-source fields of a SettingRepository from providers. injectMembers pulls one
 * remote and one local source and assigns them through the static helpers, which write the fields
 * directly. A component can also call those helpers with values it already holds. The repository's
 * fields must therefore be non-private and reachable from this package.
 */
package com.android.yunhu.health.user.module.setting.model;

import com.android.yunhu.health.user.module.setting.model.source.local.ISettingLocalDataSource;
import com.android.yunhu.health.user.module.setting.model.source.remote.ISettingRemoteDataSource;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingRepository_MembersInjector implements MembersInjector<SettingRepository> {
  private final Provider<ISettingRemoteDataSource> settingRemoteDataSourceProvider;

  private final Provider<ISettingLocalDataSource> settingLocalDataSourceProvider;

  public SettingRepository_MembersInjector(
      Provider<ISettingRemoteDataSource> settingRemoteDataSourceProvider,
      Provider<ISettingLocalDataSource> settingLocalDataSourceProvider) {
    this.settingRemoteDataSourceProvider = settingRemoteDataSourceProvider;
    this.settingLocalDataSourceProvider = settingLocalDataSourceProvider;
  }

  public static MembersInjector<SettingRepository> create(
      Provider<ISettingRemoteDataSource> settingRemoteDataSourceProvider,
      Provider<ISettingLocalDataSource> settingLocalDataSourceProvider) {
    return new SettingRepository_MembersInjector(
        settingRemoteDataSourceProvider, settingLocalDataSourceProvider);
  }

  @Override
  public void injectMembers(SettingRepository instance) {
    // Remote is resolved and assigned before local; each get may create a new source unless its
    // provider is scoped.
    injectSettingRemoteDataSource(instance, settingRemoteDataSourceProvider.get());
    injectSettingLocalDataSource(instance, settingLocalDataSourceProvider.get());
  }

  public static void injectSettingRemoteDataSource(
      SettingRepository instance, ISettingRemoteDataSource settingRemoteDataSource) {
    // Overwrites any value already present, and a null argument is stored as is with no check.
    instance.settingRemoteDataSource = settingRemoteDataSource;
  }

  public static void injectSettingLocalDataSource(
      SettingRepository instance, ISettingLocalDataSource settingLocalDataSource) {
    instance.settingLocalDataSource = settingLocalDataSource;
  }
}
