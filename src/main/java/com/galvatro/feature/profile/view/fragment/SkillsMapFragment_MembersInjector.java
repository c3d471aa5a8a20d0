/*
 * Supplies SkillsMapFragment with its OnBoardingPresenter. injectMembers pulls one instance from
 * the stored provider and writes it into the fragment's field. The static helper does the same
 * write for a caller that passes its own provider.
 */
package com.galvatro.feature.profile.view.fragment;

import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills SkillsMapFragment's injected members from providers. Each get() runs at injection time, so
 * whether an instance is shared or fresh depends on the provider's scope.
 */
public final class SkillsMapFragment_MembersInjector implements MembersInjector<SkillsMapFragment> {
  private final Provider<OnBoardingPresenter> onBoardingPresenterProvider;

  public SkillsMapFragment_MembersInjector(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    // Only the provider is stored; no presenter exists until injectMembers or
    // injectOnBoardingPresenter calls get().
    this.onBoardingPresenterProvider = onBoardingPresenterProvider;
  }

  public static MembersInjector<SkillsMapFragment> create(
      Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    return new SkillsMapFragment_MembersInjector(onBoardingPresenterProvider);
  }

  @Override
  public void injectMembers(SkillsMapFragment instance) {
    // A null fragment is rejected before get() runs, so no presenter is requested for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
  }

  public static void injectOnBoardingPresenter(SkillsMapFragment instance, Provider<OnBoardingPresenter> onBoardingPresenterProvider) {
    // Here get() runs before the field write, so a null instance fails only after a presenter has
    // been requested.
    instance.mOnBoardingPresenter = onBoardingPresenterProvider.get();
  }
}
