/*
 * Builds OnBoardingInterestsV2Presenter instances for Dagger. The constructor keeps seven
 * providers, and each get() call pulls one value from every provider and passes them to the
 * presenter constructor. Nothing is cached here, so every get() call yields a new presenter.
 * Whether the use cases inside it are shared between presenters depends only on how each provider
 * behaves. create() builds the same factory as the public constructor but returns it through the
 * Factory interface.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingInterestsV2Presenter_Factory implements Factory<OnBoardingInterestsV2Presenter> {
  /**
   * Every provider field is final and set once by the constructor, and get() reads all seven on
   * each call.
   */
  private final Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider;

  private final Provider<GetSearchTopics> searchTopicsProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider;

  private final Provider<GetUserProfile> userProfileProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetTaxonomyTopicUseCase> taxonomyTopicProvider;

  private final Provider<GetOrgConfigDetailUseCase> orgConfigDetailProvider;

  /**
   * Providers are stored as given with no null check, so a null provider only fails later, when
   * get() dereferences it.
   */
  public OnBoardingInterestsV2Presenter_Factory(
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider,
      Provider<GetUserProfile> userProfileProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetTaxonomyTopicUseCase> taxonomyTopicProvider,
      Provider<GetOrgConfigDetailUseCase> orgConfigDetailProvider) {
    this.onBoardingInitialDataProvider = onBoardingInitialDataProvider;
    this.searchTopicsProvider = searchTopicsProvider;
    this.updateUserInfoProvider = updateUserInfoProvider;
    this.userProfileProvider = userProfileProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.taxonomyTopicProvider = taxonomyTopicProvider;
    this.orgConfigDetailProvider = orgConfigDetailProvider;
  }

  @Override
  public OnBoardingInterestsV2Presenter get() {
    // Argument order must match the presenter constructor's parameter order, or use cases of
    // different types would not compile in place. Providers are asked left to right, so one that
    // throws stops construction before the later ones are queried.
    return new OnBoardingInterestsV2Presenter(onBoardingInitialDataProvider.get(), searchTopicsProvider.get(), updateUserInfoProvider.get(), userProfileProvider.get(), updateProfileInfoProvider.get(), taxonomyTopicProvider.get(), orgConfigDetailProvider.get());
  }

  /**
   * Lets callers obtain the factory without naming the concrete class. It adds no caching and no
   * checks beyond what the constructor does.
   */
  public static Factory<OnBoardingInterestsV2Presenter> create(
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider,
      Provider<GetUserProfile> userProfileProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetTaxonomyTopicUseCase> taxonomyTopicProvider,
      Provider<GetOrgConfigDetailUseCase> orgConfigDetailProvider) {
    // The arguments are forwarded unchanged, so the same provider order holds as for the
    // constructor.
    return new OnBoardingInterestsV2Presenter_Factory(onBoardingInitialDataProvider, searchTopicsProvider, updateUserInfoProvider, userProfileProvider, updateProfileInfoProvider, taxonomyTopicProvider, orgConfigDetailProvider);
  }
}
