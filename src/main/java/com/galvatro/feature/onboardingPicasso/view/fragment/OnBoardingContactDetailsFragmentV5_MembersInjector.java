/*
 * Dagger member injector that fills the mPresenter field of an OnBoardingContactDetailsFragmentV5
 * from a presenter provider. The create method and the constructor just wrap the provider, and
 * injectMembers does the work.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingContactDetailsV5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingContactDetailsFragmentV5_MembersInjector implements MembersInjector<OnBoardingContactDetailsFragmentV5> {
  private final Provider<OnBoardingContactDetailsV5Presenter> presenterProvider;

  public OnBoardingContactDetailsFragmentV5_MembersInjector(
      Provider<OnBoardingContactDetailsV5Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingContactDetailsFragmentV5> create(
      Provider<OnBoardingContactDetailsV5Presenter> presenterProvider) {
    return new OnBoardingContactDetailsFragmentV5_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingContactDetailsFragmentV5 instance) {
    // Fails fast on a null fragment instead of failing later on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get once per injection; whether that yields a fresh or a shared presenter depends on
    // the provider's scope.
    instance.mPresenter = presenterProvider.get();
  }
}
