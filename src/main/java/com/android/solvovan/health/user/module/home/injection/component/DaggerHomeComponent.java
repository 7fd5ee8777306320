/*
 * Builds the home module's object graph: a Builder supplies a HomeModule, initialize wraps each
 * module factory in DoubleCheck so each provider hands out one instance per component, and the
 * inject methods write those instances into a HealthRecordActivity, a HomeFragment or a
 * HomeRepository. The activity and fragment receive the same HomeViewModelFactory, which is made
 * from the single HomeRepository.
 */
package com.android.solvovan.health.user.module.home.injection.component;

import com.android.yunhu.health.user.module.home.injection.module.HomeModule;
import com.android.yunhu.health.user.module.home.injection.module.HomeModule_ProvideHomeRemoteDataSourceFactory;
import com.android.yunhu.health.user.module.home.injection.module.HomeModule_ProvideHomeRepositoryFactory;
import com.android.yunhu.health.user.module.home.injection.module.HomeModule_ProvideHomeViewModelFactoryFactory;
import com.android.yunhu.health.user.module.home.model.HomeRepository;
import com.android.yunhu.health.user.module.home.model.HomeRepository_MembersInjector;
import com.android.yunhu.health.user.module.home.model.remote.IHomeRemoteDataSource;
import com.android.yunhu.health.user.module.home.view.HealthRecordActivity;
import com.android.yunhu.health.user.module.home.view.HealthRecordActivity_MembersInjector;
import com.android.yunhu.health.user.module.home.view.HomeFragment;
import com.android.yunhu.health.user.module.home.view.HomeFragment_MembersInjector;
import com.android.yunhu.health.user.module.home.viewmodel.HomeViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.home.injection.component.HomeComponent;

public final class DaggerHomeComponent implements HomeComponent {
	/**
	 * Memoized source of the remote data source that is written into repositories passed to
	 * inject.
	 */
	private Provider<IHomeRemoteDataSource> provideHomeRemoteDataSourceProvider;

	private Provider<HomeRepository> provideHomeRepositoryProvider;

	private Provider<HomeViewModelFactory> provideHomeViewModelFactoryProvider;

	private DaggerHomeComponent(HomeModule homeModuleParam) {
		initialize(homeModuleParam);
	}

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Same as builder().build(), so it always uses a default HomeModule.
	 */
	public static HomeComponent create() {
		return new Builder().build();
	}

	private void initialize(final HomeModule homeModuleParam) {

		// Set first because the view model factory provider below is built from it; swapping the
		// two would hand that factory a null provider.
		this.provideHomeRepositoryProvider =
				DoubleCheck.provider(
						HomeModule_ProvideHomeRepositoryFactory.create(
								homeModuleParam));

		this.provideHomeViewModelFactoryProvider =
				DoubleCheck.provider(
						HomeModule_ProvideHomeViewModelFactoryFactory.create(
								homeModuleParam, provideHomeRepositoryProvider));

		// Neither other provider depends on this one, so its place in the order is free.
		this.provideHomeRemoteDataSourceProvider =
				DoubleCheck.provider(
						HomeModule_ProvideHomeRemoteDataSourceFactory.create(
								homeModuleParam));
	}

	@Override
	public void injectActivity(HealthRecordActivity documentActivity) {
		injectHealthRecordActivity(documentActivity);
	}

	@Override
	public void injectFragment(HomeFragment homeFragment) {
		injectHomeFragment(homeFragment);
	}

	@Override
	public void inject(HomeRepository homeRepository) {
		injectHomeRepository(homeRepository);
	}

	private HealthRecordActivity injectHealthRecordActivity(HealthRecordActivity instance) {
		// DoubleCheck returns the same factory on each get, so an activity and a fragment injected
		// by one component share it.
		HealthRecordActivity_MembersInjector.injectHomeFactory(
				instance, provideHomeViewModelFactoryProvider.get());
		return instance;
	}

	private HomeFragment injectHomeFragment(HomeFragment instance) {
		HomeFragment_MembersInjector.injectHomeFactory(
				instance, provideHomeViewModelFactoryProvider.get());
		return instance;
	}

	private HomeRepository injectHomeRepository(HomeRepository instance) {
		// Fills only the data source of a repository created elsewhere; every repository injected
		// by this component gets the same data source.
		HomeRepository_MembersInjector.injectHomeRemoteDataSource(
				instance, provideHomeRemoteDataSourceProvider.get());
		return instance;
	}

	public static final class Builder {
		private HomeModule homeModule;

		private Builder() {
		}

		public Builder homeModule(HomeModule homeModule) {
			// Rejects null at once, so an explicitly given module is never null in build.
			this.homeModule = Preconditions.checkNotNull(homeModule);
			return this;
		}

		public HomeComponent build() {
			// With no module given, a fresh HomeModule is used, matching what create() does.
			if (homeModule == null) {
				this.homeModule = new HomeModule();
			}
			return new DaggerHomeComponent(homeModule);
		}
	}
}
