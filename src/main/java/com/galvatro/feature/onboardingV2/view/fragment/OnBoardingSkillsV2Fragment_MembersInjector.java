/*
 * Sets the fragment's presenter field from one provider, either through injectMembers on an
 * instance or through the static injectPresenter helper. Both paths call get() once per injection
 * and write the field directly, so the field must not be private.
 */
package com.galvatro.feature.onboardingV2.view.fragment;

import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills OnBoardingSkillsV2Fragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class OnBoardingSkillsV2Fragment_MembersInjector implements MembersInjector<OnBoardingSkillsV2Fragment> {
  private final Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider;

  public OnBoardingSkillsV2Fragment_MembersInjector(
      Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider) {
    this.onBoardingSkillsV2PresenterProvider = onBoardingSkillsV2PresenterProvider;
  }

  public static MembersInjector<OnBoardingSkillsV2Fragment> create(
      Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider) {
    return new OnBoardingSkillsV2Fragment_MembersInjector(onBoardingSkillsV2PresenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingSkillsV2Fragment instance) {
    // A null instance fails here with a clear message instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = onBoardingSkillsV2PresenterProvider.get();
  }

  /**
   * Takes the provider as an argument and does no null check, so a null instance shows up as a
   * plain NullPointerException at the assignment.
   */
  public static void injectPresenter(OnBoardingSkillsV2Fragment instance, Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider) {
    instance.mPresenter = onBoardingSkillsV2PresenterProvider.get();
  }
}
