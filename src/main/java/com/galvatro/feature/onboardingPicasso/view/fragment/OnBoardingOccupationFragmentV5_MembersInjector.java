/*
 * Dagger member injector that sets the fragment's presenter from a provider. The provider is fixed
 * at construction, and `get` is called again for each fragment passed to `injectMembers`.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingOccupationV5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingOccupationFragmentV5_MembersInjector implements MembersInjector<OnBoardingOccupationFragmentV5> {
  private final Provider<OnBoardingOccupationV5Presenter> presenterProvider;

  public OnBoardingOccupationFragmentV5_MembersInjector(
      Provider<OnBoardingOccupationV5Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingOccupationFragmentV5> create(
      Provider<OnBoardingOccupationV5Presenter> presenterProvider) {
    return new OnBoardingOccupationFragmentV5_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingOccupationFragmentV5 instance) {
    // A null fragment fails here with a clear message, before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.mPresenter = presenterProvider.get();
  }
}
