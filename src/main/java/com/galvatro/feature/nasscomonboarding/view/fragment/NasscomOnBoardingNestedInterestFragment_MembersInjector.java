/*
 * Gives a nested interest fragment its presenter. create wraps one provider, and injectMembers
 * calls get() on it once per injection and stores the result in the fragment's field. The static
 * helper does the same assignment for a given provider.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills NasscomOnBoardingNestedInterestFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class NasscomOnBoardingNestedInterestFragment_MembersInjector implements MembersInjector<NasscomOnBoardingNestedInterestFragment> {
  private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;

  public NasscomOnBoardingNestedInterestFragment_MembersInjector(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    this.onBoardingPresenterProvider = onBoardingPresenterProvider;
  }

  public static MembersInjector<NasscomOnBoardingNestedInterestFragment> create(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    return new NasscomOnBoardingNestedInterestFragment_MembersInjector(onBoardingPresenterProvider);
  }

  @Override
  public void injectMembers(NasscomOnBoardingNestedInterestFragment instance) {
    // A null fragment is rejected before the provider is asked, so no presenter is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
  }

  /**
   * This path skips the null check that injectMembers makes.
   */
  public static void injectOnBoardingPresenter(NasscomOnBoardingNestedInterestFragment instance, Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
  }
}
