/*
 * Supplies OnBoardingAdditionalInfoFragment with its presenter. create() wraps a presenter
 * provider, and injectMembers() takes one presenter from it and writes it straight into the
 * fragment's mPresenter field. injectPresenter() makes the same write for a caller holding its own
 * provider, without the null check.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingAdditionalInfoPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OnBoardingAdditionalInfoFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OnBoardingAdditionalInfoFragment_MembersInjector implements MembersInjector<OnBoardingAdditionalInfoFragment> {
  private final Provider<OnBoardingAdditionalInfoPresenter> onBoardingAdditionalInfoPresenterProvider;

  public OnBoardingAdditionalInfoFragment_MembersInjector(
      Provider<OnBoardingAdditionalInfoPresenter> onBoardingAdditionalInfoPresenterProvider) {
    this.onBoardingAdditionalInfoPresenterProvider = onBoardingAdditionalInfoPresenterProvider;
  }

  public static MembersInjector<OnBoardingAdditionalInfoFragment> create(
      Provider<OnBoardingAdditionalInfoPresenter> onBoardingAdditionalInfoPresenterProvider) {
    return new OnBoardingAdditionalInfoFragment_MembersInjector(
        onBoardingAdditionalInfoPresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingAdditionalInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This is a direct field write, so mPresenter must stay non-private in the fragment for this
    // to compile.
    instance.mPresenter = onBoardingAdditionalInfoPresenterProvider.get();
  }

  public static void injectPresenter(OnBoardingAdditionalInfoFragment instance, Provider<OnBoardingAdditionalInfoPresenter> onBoardingAdditionalInfoPresenterProvider) {
    // A null instance here fails with a plain NullPointerException on the field write, instead of
    // the descriptive message injectMembers gives.
    instance.mPresenter = onBoardingAdditionalInfoPresenterProvider.get();
  }
}
