/*
 * Supplies OnBoardingInterestV2Fragment with its presenter through Dagger. A component builds the
 * injector with create() and then calls injectMembers() on each fragment. That call takes one
 * presenter from the provider and stores it in mPresenter. The static injectPresenter() makes the
 * same assignment without the null check on the instance.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OnBoardingInterestV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OnBoardingInterestV2Fragment_MembersInjector implements MembersInjector<OnBoardingInterestV2Fragment> {
  /**
   * The provider is asked again on every injection, so two fragments injected by the same injector
   * each trigger their own get().
   */
  private final Provider<OnBoardingInterestsV2Presenter> onBoardingInterestsV2PresenterProvider;

  public OnBoardingInterestV2Fragment_MembersInjector(
      Provider<OnBoardingInterestsV2Presenter> onBoardingInterestsV2PresenterProvider) {
    this.onBoardingInterestsV2PresenterProvider = onBoardingInterestsV2PresenterProvider;
  }

  public static MembersInjector<OnBoardingInterestV2Fragment> create(
      Provider<OnBoardingInterestsV2Presenter> onBoardingInterestsV2PresenterProvider) {
    return new OnBoardingInterestV2Fragment_MembersInjector(onBoardingInterestsV2PresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingInterestV2Fragment instance) {
    // Fails fast with an explicit message rather than letting the assignment below throw a bare
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = onBoardingInterestsV2PresenterProvider.get();
  }

  public static void injectPresenter(OnBoardingInterestV2Fragment instance, Provider<OnBoardingInterestsV2Presenter> onBoardingInterestsV2PresenterProvider) {
    instance.mPresenter = onBoardingInterestsV2PresenterProvider.get();
  }
}
