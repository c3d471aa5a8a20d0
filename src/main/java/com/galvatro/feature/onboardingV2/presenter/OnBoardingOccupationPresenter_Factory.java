/*
 * Creates OnBoardingOccupationPresenter instances for dependency injection. It keeps one provider
 * per constructor parameter. On each get() it asks every provider for a value and passes the four
 * results to the constructor in parameter order. create() is a static equivalent of the
 * constructor.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OnBoardingOccupationPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OnBoardingOccupationPresenter_Factory implements Factory<OnBoardingOccupationPresenter> {
  /**
   * The factory does not decide whether the use case handed out is shared or new; this provider
   * does, and so do the three fields below.
   */
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called.
   */
  public OnBoardingOccupationPresenter_Factory(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider) {
    this.updateUserProfileAdditionalInfoUseCaseProvider = updateUserProfileAdditionalInfoUseCaseProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
    this.getOccupationCollectionUseCaseProvider = getOccupationCollectionUseCaseProvider;
  }

  @Override
  public OnBoardingOccupationPresenter get() {
    // Each provider is called once per get(). The arguments follow the constructor's parameter
    // order: update additional info, update onboarding user info, get additional info, get
    // occupations.
    return new OnBoardingOccupationPresenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get(), getOccupationCollectionUseCaseProvider.get());
  }

  /**
   * Gives the same result as calling the constructor with these four providers. They are stored,
   * not called.
   */
  public static Factory<OnBoardingOccupationPresenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider) {
    return new OnBoardingOccupationPresenter_Factory(
        updateUserProfileAdditionalInfoUseCaseProvider,
        updateUserInfoOnBoardingProvider,
        getUserProfileAdditionalInfoUseCaseProvider,
        getOccupationCollectionUseCaseProvider);
  }
}
