/*
 * Supplies OnBoardingOccupationFragment with its presenter through Dagger. A component builds the
 * injector with create() and then calls injectMembers() on each fragment. That call pulls one
 * presenter from the provider and stores it in mPresenter. The static injectPresenter() makes the
 * same assignment without checking the instance for null.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingOccupationPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OnBoardingOccupationFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OnBoardingOccupationFragment_MembersInjector implements MembersInjector<OnBoardingOccupationFragment> {
  /**
   * The provider is asked again on each injection, so every fragment injected by this injector
   * triggers its own get().
   */
  private final Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider;

  public OnBoardingOccupationFragment_MembersInjector(
      Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider) {
    this.onBoardingOccupationPresenterProvider = onBoardingOccupationPresenterProvider;
  }

  public static MembersInjector<OnBoardingOccupationFragment> create(
      Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider) {
    return new OnBoardingOccupationFragment_MembersInjector(onBoardingOccupationPresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingOccupationFragment instance) {
    // Fails fast with an explicit message rather than letting the assignment below throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = onBoardingOccupationPresenterProvider.get();
  }

  public static void injectPresenter(OnBoardingOccupationFragment instance, Provider<OnBoardingOccupationPresenter> onBoardingOccupationPresenterProvider) {
    instance.mPresenter = onBoardingOccupationPresenterProvider.get();
  }
}
