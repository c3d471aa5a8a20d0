/*
 * Dagger member injector for OnBoardingInterestFragmentV5. It holds a provider of
 * OnBoardingInterestsV5Presenter and, on injectMembers, stores the provider's result in the
 * fragment's mPresenter.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingInterestsV5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingInterestFragmentV5_MembersInjector implements MembersInjector<OnBoardingInterestFragmentV5> {
  private final Provider<OnBoardingInterestsV5Presenter> presenterProvider;

  public OnBoardingInterestFragmentV5_MembersInjector(
      Provider<OnBoardingInterestsV5Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingInterestFragmentV5> create(
      Provider<OnBoardingInterestsV5Presenter> presenterProvider) {
    return new OnBoardingInterestFragmentV5_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingInterestFragmentV5 instance) {
    // A null fragment raises NullPointerException with an explicit message before any provider
    // call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites any presenter already in the field.
    instance.mPresenter = presenterProvider.get();
  }
}
