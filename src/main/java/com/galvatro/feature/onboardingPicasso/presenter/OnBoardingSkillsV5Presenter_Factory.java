/*
 * Produces OnBoardingSkillsV5Presenter objects for Dagger from five Providers for onboarding data,
 * topic search, the onboarding user-info update, profile update and profile fetch. The constructor
 * or create keeps the providers, and get() resolves them. It builds each new presenter from six
 * arguments because one provider supplies two of them.
 */
package com.galvatro.feature.onboardingPicasso.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSkillsV5Presenter_Factory implements Factory<OnBoardingSkillsV5Presenter> {
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  /**
   * Provider of UpdateProfileInfo that get() consults twice per presenter. Whether both arguments
   * end up as one object depends on how UpdateProfileInfo is bound.
   */
  private final Provider<UpdateProfileInfo> updateUserProfileUseCaseProvider;

  private final Provider<GetUserProfile> getUserProfileUseCaseProvider;

  /**
   * Stores the five providers without checks, and only get() dereferences them.
   */
  public OnBoardingSkillsV5Presenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UpdateProfileInfo> updateUserProfileUseCaseProvider,
      Provider<GetUserProfile> getUserProfileUseCaseProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.updateUserProfileUseCaseProvider = updateUserProfileUseCaseProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
  }

  /**
   * Resolves the providers left to right and calls the profile-update provider a second time after
   * the profile fetch, building a new presenter on every call.
   */
  @Override
  public OnBoardingSkillsV5Presenter get() {
    // the presenter takes an UpdateProfileInfo both fourth and sixth
    return new OnBoardingSkillsV5Presenter(getOnBoardingInitialDataProvider.get(), getSearchTopicsProvider.get(), updateUserInfoOnBoardingProvider.get(), updateUserProfileUseCaseProvider.get(), getUserProfileUseCaseProvider.get(), updateUserProfileUseCaseProvider.get());
  }

  /**
   * Static shorthand for the constructor that takes the same five providers and returns the result
   * typed as Factory.
   */
  public static Factory<OnBoardingSkillsV5Presenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UpdateProfileInfo> updateUserProfileUseCaseProvider,
      Provider<GetUserProfile> getUserProfileUseCaseProvider) {
    return new OnBoardingSkillsV5Presenter_Factory(getOnBoardingInitialDataProvider, getSearchTopicsProvider, updateUserInfoOnBoardingProvider, updateUserProfileUseCaseProvider, getUserProfileUseCaseProvider);
  }
}
