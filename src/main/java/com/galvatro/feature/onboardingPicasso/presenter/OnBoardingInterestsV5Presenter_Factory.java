/*
 * Supplies OnBoardingInterestsV5Presenter objects to Dagger from seven Providers. They cover
 * onboarding initial data, topic search, user-info and profile updates, profile fetch, taxonomy
 * topics and organisation config. The constructor or create stores the providers, and get() pulls
 * one value from each in a fixed order to construct a fresh presenter, so two calls give two
 * presenters.
 */
package com.galvatro.feature.onboardingPicasso.presenter;

import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds only final provider references, so one instance can be shared and called repeatedly
 * without extra setup.
 */
public final class OnBoardingInterestsV5Presenter_Factory implements Factory<OnBoardingInterestsV5Presenter> {
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider;

  /**
   * This is the only dependency taken from the login interactor package, and it is passed last to
   * the presenter.
   */
  private final Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider;

  /**
   * Assigns the providers in parameter order. A provider passed as null is stored as it is and
   * only throws when get() dereferences it.
   */
  public OnBoardingInterestsV5Presenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider,
      Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getTaxonomyTopicUseCaseProvider = getTaxonomyTopicUseCaseProvider;
    this.getOrgConfigDetailUseCaseProvider = getOrgConfigDetailUseCaseProvider;
  }

  @Override
  public OnBoardingInterestsV5Presenter get() {
    // Queries each provider once per call, in the order the presenter constructor expects, so the
    // presenter receives only the current values and never the Provider objects.
    return new OnBoardingInterestsV5Presenter(getOnBoardingInitialDataProvider.get(), getSearchTopicsProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileProvider.get(), updateProfileInfoProvider.get(), getTaxonomyTopicUseCaseProvider.get(), getOrgConfigDetailUseCaseProvider.get());
  }

  /**
   * Convenience wrapper around the constructor that exposes the new factory through the Factory
   * interface type.
   */
  public static Factory<OnBoardingInterestsV5Presenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicUseCaseProvider,
      Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider) {
    return new OnBoardingInterestsV5Presenter_Factory(getOnBoardingInitialDataProvider, getSearchTopicsProvider, updateUserInfoOnBoardingProvider, getUserProfileProvider, updateProfileInfoProvider, getTaxonomyTopicUseCaseProvider, getOrgConfigDetailUseCaseProvider);
  }
}
