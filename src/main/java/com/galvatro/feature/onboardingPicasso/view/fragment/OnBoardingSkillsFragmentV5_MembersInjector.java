/*
 * Supplies the skills onboarding fragment with its presenter. A provider is stored when the
 * injector is built, and each injectMembers call pulls one presenter from it into mPresenter. The
 * provider's scope decides whether repeated calls get the same presenter.
 */
package com.galvatro.feature.onboardingPicasso.view.fragment;

import com.galvatro.feature.onboardingPicasso.presenter.OnBoardingSkillsV5Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingSkillsFragmentV5_MembersInjector implements MembersInjector<OnBoardingSkillsFragmentV5> {
  private final Provider<OnBoardingSkillsV5Presenter> presenterProvider;

  public OnBoardingSkillsFragmentV5_MembersInjector(
      Provider<OnBoardingSkillsV5Presenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OnBoardingSkillsFragmentV5> create(
      Provider<OnBoardingSkillsV5Presenter> presenterProvider) {
    return new OnBoardingSkillsFragmentV5_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OnBoardingSkillsFragmentV5 instance) {
    // A null target fails before any presenter is created.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPresenter = presenterProvider.get();
  }
}
