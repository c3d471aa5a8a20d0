/*
 * Copies one OnBoardingOtherDetailsPresenter into the mPresenter field of an
 * OnBoardingOtherDetailsFragment. The injector keeps the Provider it was built with, and each
 * injectMembers call takes one presenter from that provider and assigns it.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingOtherDetailsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OnBoardingOtherDetailsFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OnBoardingOtherDetailsFragment_MembersInjector implements MembersInjector<OnBoardingOtherDetailsFragment> {
  /**
   * Only read during injection, so building the injector never asks for a presenter.
   */
  private final Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider;

  public OnBoardingOtherDetailsFragment_MembersInjector(
      Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider) {
    this.onBoardingOtherDetailsPresenterProvider = onBoardingOtherDetailsPresenterProvider;
  }

  public static MembersInjector<OnBoardingOtherDetailsFragment> create(
      Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider) {
    return new OnBoardingOtherDetailsFragment_MembersInjector(
        onBoardingOtherDetailsPresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingOtherDetailsFragment instance) {
    // A null fragment is rejected before get() runs, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = onBoardingOtherDetailsPresenterProvider.get();
  }

  /**
   * Needs no injector instance and has no null check; a null instance throws NullPointerException
   * at the assignment, after get() has already produced a presenter.
   */
  public static void injectPresenter(OnBoardingOtherDetailsFragment instance, Provider<OnBoardingOtherDetailsPresenter> onBoardingOtherDetailsPresenterProvider) {
    instance.mPresenter = onBoardingOtherDetailsPresenterProvider.get();
  }
}
