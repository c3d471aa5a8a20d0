/*
 * Builds OnBoardingContactDetailsV5Presenter objects for Dagger by holding one javax.inject
 * Provider for each of the six use cases the presenter needs and resolving all of them when get()
 * runs. The constructor or create stores the providers once. Nothing is resolved until get(), so
 * each use case is looked up when a presenter is built rather than when the factory is built. The
 * only state is the final provider fields, and each get() call constructs a new presenter.
 */
package com.galvatro.feature.onboardingPicasso.presenter;

import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements dagger.internal.Factory so the graph can use it as a Provider of the presenter, and
 * it has no mutable state after construction.
 */
public final class OnBoardingContactDetailsV5Presenter_Factory implements Factory<OnBoardingContactDetailsV5Presenter> {
  /**
   * The factory keeps providers rather than their values, so each get() asks them again. Whether
   * that gives a shared or a new use case depends on the binding behind the provider.
   */
  private final Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider;

  private final Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider;

  private final Provider<DialCodeUseCase> dialCodeUseCaseProvider;

  private final Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider;

  /**
   * Stores the six providers as given, with no null check, so a null provider only fails later
   * when get() dereferences it.
   */
  public OnBoardingContactDetailsV5Presenter_Factory(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider,
      Provider<DialCodeUseCase> dialCodeUseCaseProvider,
      Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider) {
    this.updateUserProfileAdditionalInfoUseCaseProvider = updateUserProfileAdditionalInfoUseCaseProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getUserProfileAdditionalInfoUseCaseProvider = getUserProfileAdditionalInfoUseCaseProvider;
    this.sendOtpEtisalatUseCaseProvider = sendOtpEtisalatUseCaseProvider;
    this.dialCodeUseCaseProvider = dialCodeUseCaseProvider;
    this.verifyOtpEtisalatUseCaseProvider = verifyOtpEtisalatUseCaseProvider;
  }

  @Override
  public OnBoardingContactDetailsV5Presenter get() {
    // Passes the values in the presenter constructor's order: profile additional-info update,
    // onboarding user-info update, additional-info fetch, OTP send, dial code, then OTP verify.
    // Each provider is called exactly once per presenter built.
    return new OnBoardingContactDetailsV5Presenter(updateUserProfileAdditionalInfoUseCaseProvider.get(), updateUserInfoOnBoardingProvider.get(), getUserProfileAdditionalInfoUseCaseProvider.get(), sendOtpEtisalatUseCaseProvider.get(), dialCodeUseCaseProvider.get(), verifyOtpEtisalatUseCaseProvider.get());
  }

  /**
   * Static entry that does the same as the constructor and returns the result typed as the Factory
   * interface.
   */
  public static Factory<OnBoardingContactDetailsV5Presenter> create(
      Provider<UpdateUserProfileAdditionalInfoUseCase> updateUserProfileAdditionalInfoUseCaseProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> getUserProfileAdditionalInfoUseCaseProvider,
      Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider,
      Provider<DialCodeUseCase> dialCodeUseCaseProvider,
      Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider) {
    return new OnBoardingContactDetailsV5Presenter_Factory(updateUserProfileAdditionalInfoUseCaseProvider, updateUserInfoOnBoardingProvider, getUserProfileAdditionalInfoUseCaseProvider, sendOtpEtisalatUseCaseProvider, dialCodeUseCaseProvider, verifyOtpEtisalatUseCaseProvider);
  }
}
