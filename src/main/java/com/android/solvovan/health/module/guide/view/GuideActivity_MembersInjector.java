/*
 * Sets GuideActivity's guideFactory field: the static injectGuideFactory writes a given value
 * straight into the field, and injectMembers first pulls that value from the stored provider. The
 * guide component calls the static method directly with its own memoized factory instead of
 * creating an injector.
 */
package com.android.solvovan.health.module.guide.view;

import com.android.yunhu.health.module.guide.viewmodel.GuideViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;
import com.android.yunhu.health.module.guide.view.GuideActivity;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<GuideViewModelFactory> guideFactoryProvider;

  public GuideActivity_MembersInjector(Provider<GuideViewModelFactory> guideFactoryProvider) {
    this.guideFactoryProvider = guideFactoryProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<GuideViewModelFactory> guideFactoryProvider) {
    return new GuideActivity_MembersInjector(guideFactoryProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    injectGuideFactory(instance, guideFactoryProvider.get());
  }

  public static void injectGuideFactory(
      GuideActivity instance, GuideViewModelFactory guideFactory) {
    // Plain assignment with no null check, so whatever is passed, including null, ends up in the
    // field.
    instance.guideFactory = guideFactory;
  }
}
