package com.galvatro.navigator;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * Builds a OnBoardingNavigator from its constructor's providers and then runs the members injector on
 * it. Every get() constructs a new instance.
 */
public final class OnBoardingNavigator_Factory implements Factory<OnBoardingNavigator> {
  private final MembersInjector<OnBoardingNavigator> membersInjector;

  public OnBoardingNavigator_Factory(MembersInjector<OnBoardingNavigator> membersInjector) {
    this.membersInjector = membersInjector;
  }

  @Override
  public OnBoardingNavigator get() {
    return MembersInjectors.injectMembers(membersInjector, new OnBoardingNavigator());
  }

  public static Factory<OnBoardingNavigator> create(
      MembersInjector<OnBoardingNavigator> membersInjector) {
    return new OnBoardingNavigator_Factory(membersInjector);
  }
}
