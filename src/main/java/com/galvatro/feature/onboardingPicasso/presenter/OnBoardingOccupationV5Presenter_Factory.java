/*
 * Creates OnBoardingOccupationV5Presenter objects for Dagger from four Providers: the
 * additional-info update use case, the onboarding user-info update, the additional-info fetch use
 * case and the occupation collection use case. The constructor or create captures the providers,
 * and they are only consulted in get(), which builds a new presenter on each call.
 */
package com.galvatro.feature.onboardingPicasso.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetOccupationCollectionUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingOccupationV5Presenter_Factory implements Factory<OnBoardingOccupationV5Presenter> {
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  /**
   * Provider for the occupation collection use case, which is the last constructor argument of the
   * presenter.
   */
  private final Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider;

  /**
   * Only keeps the four providers and resolves nothing, so a provider that throws only shows up on
   * the first get().
   */
  public OnBoardingOccupationV5Presenter_Factory(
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
  public OnBoardingOccupationV5Presenter get() {
    // Calls each provider once, in constructor order, and passes the four results to a new
    // presenter.
    return new OnBoardingOccupationV5Presenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get(), getOccupationCollectionUseCaseProvider.get());
  }

  /**
   * Does the same as the public constructor, with the result typed as Factory.
   */
  public static Factory<OnBoardingOccupationV5Presenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<GetOccupationCollectionUseCase> getOccupationCollectionUseCaseProvider) {
    return new OnBoardingOccupationV5Presenter_Factory(updateUserProfileAdditionalInfoUseCaseProvider, updateUserInfoOnBoardingProvider, getUserProfileAdditionalInfoUseCaseProvider, getOccupationCollectionUseCaseProvider);
  }
}
