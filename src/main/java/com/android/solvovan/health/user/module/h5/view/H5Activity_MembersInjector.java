/*
 * Fills the h5Factory field of an H5Activity: injectMembers pulls one H5ViewModelFactory from the
 * stored Provider and passes it to the static injectH5Factory, which only assigns the field.
 */
package com.android.solvovan.health.user.module.h5.view;

import com.android.solvovan.health.user.module.h5.viewmodel.H5ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class H5Activity_MembersInjector implements MembersInjector<H5Activity> {
	private final Provider<H5ViewModelFactory> h5FactoryProvider;

	public H5Activity_MembersInjector(Provider<H5ViewModelFactory> h5FactoryProvider) {
		this.h5FactoryProvider = h5FactoryProvider;
	}

	public static MembersInjector<H5Activity> create(Provider<H5ViewModelFactory> h5FactoryProvider) {
		return new H5Activity_MembersInjector(h5FactoryProvider);
	}

	@Override
	public void injectMembers(H5Activity instance) {
		// The provider is asked again on each call, so whether two activities share a factory
		// depends on that provider.
		injectH5Factory(instance, h5FactoryProvider.get());
	}

	public static void injectH5Factory(H5Activity instance, H5ViewModelFactory h5Factory) {
		instance.h5Factory = h5Factory;
	}
}
