/*
 * Creates OnBoardingSkillsV2Presenter instances for dependency injection from five providers:
 * initial onboarding data, topic search, onboarding user-info update, profile-info update and user
 * profile. The providers are only stored when the factory is built, and they are called when get()
 * constructs a presenter.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OnBoardingSkillsV2Presenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OnBoardingSkillsV2Presenter_Factory implements Factory<OnBoardingSkillsV2Presenter> {
  /**
   * Held as a provider so the value is fetched at construction time, not when the factory is
   * built; the same holds for the four fields below.
   */
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  /**
   * Keeps the providers in the order in which create() receives them.
   */
  public OnBoardingSkillsV2Presenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetUserProfile> getUserProfileProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getUserProfileProvider = getUserProfileProvider;
  }

  @Override
  public OnBoardingSkillsV2Presenter get() {
    return new OnBoardingSkillsV2Presenter(getOnBoardingInitialDataProvider.get(), getSearchTopicsProvider.get(), updateUserInfoOnBoardingProvider.get(), updateProfileInfoProvider.get(), getUserProfileProvider.get(), updateProfileInfoProvider.get());
  }

  /**
   * Static shortcut that gives the same factory as calling the constructor with these five
   * providers.
   */
  public static Factory<OnBoardingSkillsV2Presenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetUserProfile> getUserProfileProvider) {
    return new OnBoardingSkillsV2Presenter_Factory(
        getOnBoardingInitialDataProvider,
        getSearchTopicsProvider,
        updateUserInfoOnBoardingProvider,
        updateProfileInfoProvider,
        getUserProfileProvider);
  }
}
