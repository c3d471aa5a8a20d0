/*
 * Supplies the user-info onboarding fragment with its presenter. create or the constructor stores
 * a provider, and each injectMembers call fetches one presenter from it and writes it into the
 * fragment's mPresenter field. Whether calls share a presenter depends on the provider's scope.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSetUserInfoV5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSetUserInfoFragmentV5_MembersInjector implements MembersInjector<OnBoardingSetUserInfoFragmentV5> {
  private final Provider<OnBoardingSetUserInfoV5Presenter> presenterProvider;

  public OnBoardingSetUserInfoFragmentV5_MembersInjector(
      Provider<OnBoardingSetUserInfoV5Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingSetUserInfoFragmentV5> create(
      Provider<OnBoardingSetUserInfoV5Presenter> presenterProvider) {
    return new OnBoardingSetUserInfoFragmentV5_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingSetUserInfoFragmentV5 instance) {
    // A null fragment fails at once, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
