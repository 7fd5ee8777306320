/*
 * Sets the h5Factory field of an H5Fragment the same way as the activity injector: injectMembers
 * obtains an H5ViewModelFactory from the Provider given at construction and hands it to
 * injectH5Factory for a plain field assignment.
 */
package com.android.solvovan.health.user.module.h5.view;

import com.android.solvovan.health.user.module.h5.viewmodel.H5ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.user.module.h5.view.H5Fragment;

public final class H5Fragment_MembersInjector implements MembersInjector<H5Fragment> {
	private final Provider<H5ViewModelFactory> h5FactoryProvider;

	public H5Fragment_MembersInjector(Provider<H5ViewModelFactory> h5FactoryProvider) {
		this.h5FactoryProvider = h5FactoryProvider;
	}

	public static MembersInjector<H5Fragment> create(Provider<H5ViewModelFactory> h5FactoryProvider) {
		return new H5Fragment_MembersInjector(h5FactoryProvider);
	}

	@Override
	public void injectMembers(H5Fragment instance) {
		injectH5Factory(instance, h5FactoryProvider.get());
	}

	/**
	 * Static, so a component that already holds a factory can inject it without building an
	 * injector.
	 */
	public static void injectH5Factory(H5Fragment instance, H5ViewModelFactory h5Factory) {
		instance.h5Factory = h5Factory;
	}
}
