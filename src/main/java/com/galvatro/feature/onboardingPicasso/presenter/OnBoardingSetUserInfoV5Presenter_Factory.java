/*
 * Assembles OnBoardingSetUserInfoV5Presenter objects for Dagger from ten Providers. They cover
 * onboarding data and user-info updates, S3 bucket configuration and video upload, profile
 * updates, current-user lookup, insight creation, dial codes, and OTP send and verify. The
 * constructor or create stores the providers, and get() resolves them by asking each for a value
 * and handing the ten results to a new presenter. The argument order in get() has to follow the
 * presenter's constructor parameter order, and the field order here already matches it.
 */
package com.galvatro.feature.onboardingPicasso.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds no state besides the ten final provider fields, so the same factory can be reused for
 * every presenter it builds.
 */
public final class OnBoardingSetUserInfoV5Presenter_Factory implements Factory<OnBoardingSetUserInfoV5Presenter> {
  private final Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider;

  /**
   * The S3 configuration and upload providers sit together, and get() passes them third and
   * fourth, just before the profile update use case.
   */
  private final Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetCurrentUser> getCurrentUserProvider;

  /**
   * Insight creation comes from the card interactor package, apart from the onboarding, user and
   * video-stream use cases around it.
   */
  private final Provider<CreateInsight> createInsightProvider;

  /**
   * The OTP send, dial code and OTP verify providers are passed last to the presenter, in that
   * order.
   */
  private final Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider;

  private final Provider<DialCodeUseCase> dialCodeUseCaseProvider;

  private final Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider;

  /**
   * Copies each provider into its field without validation, so a null provider is only noticed
   * when get() calls it.
   */
  public OnBoardingSetUserInfoV5Presenter_Factory(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider,
      Provider<DialCodeUseCase> dialCodeUseCaseProvider,
      Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider) {
    this.getOnBoardingInitialDataProvider = getOnBoardingInitialDataProvider;
    this.updateUserInfoOnBoardingProvider = updateUserInfoOnBoardingProvider;
    this.getS3BucketConfigurationProvider = getS3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.getCurrentUserProvider = getCurrentUserProvider;
    this.createInsightProvider = createInsightProvider;
    this.sendOtpEtisalatUseCaseProvider = sendOtpEtisalatUseCaseProvider;
    this.dialCodeUseCaseProvider = dialCodeUseCaseProvider;
    this.verifyOtpEtisalatUseCaseProvider = verifyOtpEtisalatUseCaseProvider;
  }

  @Override
  public OnBoardingSetUserInfoV5Presenter get() {
    // Makes ten provider lookups on every call, in field order, so each presenter gets whatever
    // the bindings return at that moment rather than values fixed when the factory was built.
    return new OnBoardingSetUserInfoV5Presenter(getOnBoardingInitialDataProvider.get(), updateUserInfoOnBoardingProvider.get(), getS3BucketConfigurationProvider.get(), uploadVideoToS3BucketProvider.get(), updateProfileInfoProvider.get(), getCurrentUserProvider.get(), createInsightProvider.get(), sendOtpEtisalatUseCaseProvider.get(), dialCodeUseCaseProvider.get(), verifyOtpEtisalatUseCaseProvider.get());
  }

  /**
   * Static shorthand for the constructor that returns the Factory interface type.
   */
  public static Factory<OnBoardingSetUserInfoV5Presenter> create(
      Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoOnBoardingProvider,
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetCurrentUser> getCurrentUserProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider,
      Provider<DialCodeUseCase> dialCodeUseCaseProvider,
      Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider) {
    return new OnBoardingSetUserInfoV5Presenter_Factory(getOnBoardingInitialDataProvider, updateUserInfoOnBoardingProvider, getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider, updateProfileInfoProvider, getCurrentUserProvider, createInsightProvider, sendOtpEtisalatUseCaseProvider, dialCodeUseCaseProvider, verifyOtpEtisalatUseCaseProvider);
  }
}
