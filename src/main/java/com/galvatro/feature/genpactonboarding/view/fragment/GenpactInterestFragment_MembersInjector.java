/*
 * Sets a fragment's onboarding and sign-up presenter fields by pulling one value from each
 * provider it was built with. create and the constructor only store the providers. Nothing is
 * fetched until injectMembers or one of the static helpers runs, and each of those calls fetches
 * again.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills GenpactInterestFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class GenpactInterestFragment_MembersInjector implements MembersInjector<GenpactInterestFragment> {
  private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;

  private final Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;

  public GenpactInterestFragment_MembersInjector(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider,
      Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    this.onBoardingPresenterProvider = onBoardingPresenterProvider;
    this.signUpToOrgPresenterProvider = signUpToOrgPresenterProvider;
  }

  public static MembersInjector<GenpactInterestFragment> create(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider,
      Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    return new GenpactInterestFragment_MembersInjector(
        onBoardingPresenterProvider,
        signUpToOrgPresenterProvider);
  }

  /**
   * Rejects a null instance with NullPointerException before any provider is asked, then fills
   * both presenters in a fixed order.
   */
  @Override
  public void injectMembers(GenpactInterestFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
    instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers set one field each and skip the null check. With a null
   * instance, Java evaluates the provider's get() first and only then throws NullPointerException
   * on the field write.
   */
  public static void injectOnBoardingPresenter(GenpactInterestFragment instance, Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
  }

  public static void injectSignUpToOrgPresenter(GenpactInterestFragment instance, Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider) {
    instance.mSignUpToOrgPresenter = signUpToOrgPresenterProvider.get();
  }
}
