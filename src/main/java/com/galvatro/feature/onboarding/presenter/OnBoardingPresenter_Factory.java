/*
 * Builds OnBoardingPresenter by reading fourteen use-case providers and passing their results
 * straight to the presenter's constructor. The constructor and create only store the providers.
 * Every get() queries each provider once and constructs a fresh presenter, so any sharing of use
 * cases between presenters comes only from the providers themselves. Seven of the parameter types
 * are the ones the onboarding module factories produce: OnBoardingPwcRecordsUseCase,
 * GetOnBoardingSuggestedExpertise, GetSearchTopics, GetTaxonomyTopicUseCase, GetUserProfile,
 * UpdateUserInfoOnBoarding and CreateCustomTopicUseCase.
 */
package com.galvatro.feature.onboarding.presenter;

import com.galvatro.domain.feature.login.interactor.GetOrgConfigDetailUseCase;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OnBoardingPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OnBoardingPresenter_Factory implements Factory<OnBoardingPresenter> {
  /**
   * There is one provider for each presenter constructor parameter, declared in parameter order.
   * All are final and set once by the constructor.
   */
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<UploadImageFile> uploadImageProvider;

  private final Provider<GetFileResource> getFileResourceProvider;

  private final Provider<GetSearchTopics> getSearchTopicsProvider;

  private final Provider<GetOnBoardingSuggestedExpertise> getSuggestedExpertiseProvider;

  /**
   * This and the GetUserProfile provider come from the user domain package. The upload and file
   * providers come from uploadImage.
   */
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<OnBoardingPwcRecordsUseCase> getOnBoardingPwcRecordsProvider;

  private final Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsProvider;

  private final Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicProvider;

  private final Provider<GetUserProfile> getUserProfileProvider;

  private final Provider<GetCustomTopicUseCase> getCustomTopicUseCaseProvider;

  private final Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider;

  /**
   * This is the only dependency taken from the login domain package.
   */
  private final Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider;

  /**
   * Stores each provider without a null check. A null provider fails only when get() calls it.
   */
  public OnBoardingPresenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<GetOnBoardingSuggestedExpertise> getSuggestedExpertiseProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<OnBoardingPwcRecordsUseCase> getOnBoardingPwcRecordsProvider,
      Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<GetCustomTopicUseCase> getCustomTopicUseCaseProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider,
      Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.uploadImageProvider = uploadImageProvider;
    this.getFileResourceProvider = getFileResourceProvider;
    this.getSearchTopicsProvider = getSearchTopicsProvider;
    this.getSuggestedExpertiseProvider = getSuggestedExpertiseProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getOnBoardingPwcRecordsProvider = getOnBoardingPwcRecordsProvider;
    this.getOnBoardingInterestsProvider = getOnBoardingInterestsProvider;
    this.getTaxonomyTopicProvider = getTaxonomyTopicProvider;
    this.getUserProfileProvider = getUserProfileProvider;
    this.getCustomTopicUseCaseProvider = getCustomTopicUseCaseProvider;
    this.createCustomTopicUseCaseProvider = createCustomTopicUseCaseProvider;
    this.getOrgConfigDetailUseCaseProvider = getOrgConfigDetailUseCaseProvider;
  }

  /**
   * The providers are read left to right, in the same order as the fields. The fourteen parameter
   * types all differ, so any mismatch between this argument list and the presenter's constructor
   * fails to compile rather than silently swapping dependencies. Unlike the module factories,
   * there is no null check here, because the result of new is never null. If any provider throws,
   * no presenter is built and the instances already obtained go unused.
   */
  @Override
  public OnBoardingPresenter get() {
    return new OnBoardingPresenter(getOnBoardingInitialDataProvider.get(), updateUserInfoOnBoardingProvider.get(), uploadImageProvider.get(), getFileResourceProvider.get(), getSearchTopicsProvider.get(), getSuggestedExpertiseProvider.get(), updateProfileInfoProvider.get(), getOnBoardingPwcRecordsProvider.get(), getOnBoardingInterestsProvider.get(), getTaxonomyTopicProvider.get(), getUserProfileProvider.get(), getCustomTopicUseCaseProvider.get(), createCustomTopicUseCaseProvider.get(), getOrgConfigDetailUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor that returns a Factory and takes the same fourteen
   * arguments in the same order.
   */
  public static Factory<OnBoardingPresenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<UploadImageFile> uploadImageProvider,
      Provider<GetFileResource> getFileResourceProvider,
      Provider<GetSearchTopics> getSearchTopicsProvider,
      Provider<GetOnBoardingSuggestedExpertise> getSuggestedExpertiseProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<OnBoardingPwcRecordsUseCase> getOnBoardingPwcRecordsProvider,
      Provider<GetOnBoardingInterestsUseCase> getOnBoardingInterestsProvider,
      Provider<GetTaxonomyTopicUseCase> getTaxonomyTopicProvider,
      Provider<GetUserProfile> getUserProfileProvider,
      Provider<GetCustomTopicUseCase> getCustomTopicUseCaseProvider,
      Provider<CreateCustomTopicUseCase> createCustomTopicUseCaseProvider,
      Provider<GetOrgConfigDetailUseCase> getOrgConfigDetailUseCaseProvider) {
    return new OnBoardingPresenter_Factory(
        getOnBoardingInitialDataProvider,
        updateUserInfoOnBoardingProvider,
        uploadImageProvider,
        getFileResourceProvider,
        getSearchTopicsProvider,
        getSuggestedExpertiseProvider,
        updateProfileInfoProvider,
        getOnBoardingPwcRecordsProvider,
        getOnBoardingInterestsProvider,
        getTaxonomyTopicProvider,
        getUserProfileProvider,
        getCustomTopicUseCaseProvider,
        createCustomTopicUseCaseProvider,
        getOrgConfigDetailUseCaseProvider);
  }
}
