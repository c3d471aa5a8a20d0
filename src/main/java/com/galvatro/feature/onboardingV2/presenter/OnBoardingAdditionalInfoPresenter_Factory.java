/*
 * Builds OnBoardingAdditionalInfoPresenter objects by calling the presenter's constructor
 * directly, with no module in between. get() draws an UpdateUserProfileAdditionalInfoUseCase, an
 * UpdateUserInfoOnBoarding and a GetUserProfileAdditionalInfoUseCase from the stored providers and
 * passes them in that order. There is no null check here, because a constructor call cannot return
 * null.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OnBoardingAdditionalInfoPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OnBoardingAdditionalInfoPresenter_Factory implements Factory<OnBoardingAdditionalInfoPresenter> {
  /**
   * Feeds the presenter's first constructor parameter; it is asked on every get().
   */
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  /**
   * Its value goes to the second constructor parameter; a factory such as
   * OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory can stand behind it.
   */
  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  /**
   * Fetched last on each get(), just before the presenter is constructed.
   */
  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  public OnBoardingAdditionalInfoPresenter_Factory(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider) {
    this.updateUserProfileAdditionalInfoUseCaseProvider = updateUserProfileAdditionalInfoUseCaseProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers are asked in field order, and an
   * exception from one stops the later lookups and the construction. Whether presenters share use
   * case instances depends only on what these providers return.
   */
  @Override
  public OnBoardingAdditionalInfoPresenter get() {
    return new OnBoardingAdditionalInfoPresenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get());
  }

  /**
   * Stores the three providers without calling them, the same as the public constructor, so no use
   * case is created until get().
   */
  public static Factory<OnBoardingAdditionalInfoPresenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider) {
    return new OnBoardingAdditionalInfoPresenter_Factory(
        updateUserProfileAdditionalInfoUseCaseProvider,
        updateUserInfoOnBoardingProvider,
        getUserProfileAdditionalInfoUseCaseProvider);
  }
}
