/*
 * Creates OnBoardingOtherDetailsPresenter instances for dependency injection. It keeps one
 * provider for each of the six use cases the presenter takes. On each get() it calls every
 * provider once and passes the results to the constructor in its parameter order. The static
 * create() builds the factory from the same six providers.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SearchPinCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a OnBoardingOtherDetailsPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class OnBoardingOtherDetailsPresenter_Factory implements Factory<OnBoardingOtherDetailsPresenter> {
  /**
   * Stored as providers rather than values. Each get() can then receive whatever the provider
   * hands out, which may be a shared or a fresh use case, and the same holds for the five fields
   * below.
   */
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<SendOtpUseCase> sendOtpUseCaseProvider;

  private final Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider;

  private final Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider;

  /**
   * Only stores the providers, so building the factory does not create any use case.
   */
  public OnBoardingOtherDetailsPresenter_Factory(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider) {
    this.updateUserProfileAdditionalInfoUseCaseProvider = updateUserProfileAdditionalInfoUseCaseProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
    this.sendOtpUseCaseProvider = sendOtpUseCaseProvider;
    this.verifyOtpUseCaseProvider = verifyOtpUseCaseProvider;
    this.searchPinCodeUseCaseProvider = searchPinCodeUseCaseProvider;
  }

  @Override
  public OnBoardingOtherDetailsPresenter get() {
    // The argument order must match the presenter's constructor: update additional info, update
    // onboarding user info, get additional info, send OTP, verify OTP, search pin code. The
    // factory keeps no presenter, so repeated calls return separate presenters unless a scope
    // outside this class caches them.
    return new OnBoardingOtherDetailsPresenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get(), sendOtpUseCaseProvider.get(), verifyOtpUseCaseProvider.get(), searchPinCodeUseCaseProvider.get());
  }

  /**
   * Equivalent to the public constructor. Its parameters keep the same order as the constructor's.
   */
  public static Factory<OnBoardingOtherDetailsPresenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SendOtpUseCase> sendOtpUseCaseProvider,
      Provider<VerifyOtpUseCase> verifyOtpUseCaseProvider,
      Provider<SearchPinCodeUseCase> searchPinCodeUseCaseProvider) {
    return new OnBoardingOtherDetailsPresenter_Factory(
        updateUserProfileAdditionalInfoUseCaseProvider,
        updateUserInfoOnBoardingProvider,
        getUserProfileAdditionalInfoUseCaseProvider,
        sendOtpUseCaseProvider,
        verifyOtpUseCaseProvider,
        searchPinCodeUseCaseProvider);
  }
}
