/*
 * Supplies OnBoardingSetUserInfoV2Fragment's mPresenter from an OnBoardingSetUserInfoV2Presenter
 * provider. The provider given to the constructor or create() is kept, and each injectMembers call
 * takes a new get() result from it and writes that into the fragment.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OnBoardingSetUserInfoV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OnBoardingSetUserInfoV2Fragment_MembersInjector implements MembersInjector<OnBoardingSetUserInfoV2Fragment> {
  /**
   * Left untouched until injection, so constructing the injector creates no presenter.
   */
  private final Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider;

  public OnBoardingSetUserInfoV2Fragment_MembersInjector(
      Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider) {
    this.onBoardingSetUserInfoV2PresenterProvider = onBoardingSetUserInfoV2PresenterProvider;
  }

  public static MembersInjector<OnBoardingSetUserInfoV2Fragment> create(
      Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider) {
    return new OnBoardingSetUserInfoV2Fragment_MembersInjector(
        onBoardingSetUserInfoV2PresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingSetUserInfoV2Fragment instance) {
    // Fails before get() is called, so a null fragment never causes a presenter to be requested.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = onBoardingSetUserInfoV2PresenterProvider.get();
  }

  /**
   * Takes the provider as an argument and does no null check; a null instance throws
   * NullPointerException when assigned, after get() has run.
   */
  public static void injectPresenter(OnBoardingSetUserInfoV2Fragment instance, Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider) {
    instance.mPresenter = onBoardingSetUserInfoV2PresenterProvider.get();
  }
}
