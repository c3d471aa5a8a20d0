/*
 * Returns the OnBoardingNavigator that ApplicationModule.provideOnboardingNavigator builds, with
 * no other dependencies, and rejects null.
 */
package com.galvatro.di.modules;

import com.galvatro.navigator.OnBoardingNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideOnboardingNavigatorFactory implements Factory<OnBoardingNavigator> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideOnboardingNavigatorFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public OnBoardingNavigator get() {
    // Every get() calls the module method again. A null return raises NullPointerException with
    // the message below rather than reaching the caller.
    return Preconditions.checkNotNull(module.provideOnboardingNavigator(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OnBoardingNavigator> create(ApplicationModule module) {
    return new ApplicationModule_ProvideOnboardingNavigatorFactory(module);
  }
}
