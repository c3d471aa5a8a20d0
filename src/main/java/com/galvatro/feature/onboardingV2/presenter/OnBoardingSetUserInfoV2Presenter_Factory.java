/*
 * Builds OnBoardingSetUserInfoV2Presenter instances for Dagger from six providers. The providers
 * cover onboarding data, user-info updates, S3 bucket configuration, video upload, current user
 * and insight creation. Each get() call asks every provider once and constructs a new presenter,
 * so no presenter instance is kept between calls. create() wraps the public constructor and
 * returns the result as a Factory.
 */
package com.galvatro.feature.onboardingV2.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnBoardingSetUserInfoV2Presenter_Factory implements Factory<OnBoardingSetUserInfoV2Presenter> {
  /**
   * The six final provider fields are written only in the constructor and are read together on
   * each get() call.
   */
  private final Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider;

  private final Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider;

  private final Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoProvider;

  private final Provider<GetCurrentUser> currentUserProvider;

  private final Provider<CreateInsight> createInsightProvider;

  /**
   * No argument is checked for null here, so a missing provider surfaces only on the first get().
   */
  public OnBoardingSetUserInfoV2Presenter_Factory(
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider,
      Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoProvider,
      Provider<GetCurrentUser> currentUserProvider, Provider<CreateInsight> createInsightProvider) {
    this.onBoardingInitialDataProvider = onBoardingInitialDataProvider;
    this.updateUserInfoProvider = updateUserInfoProvider;
    this.s3BucketConfigurationProvider = s3BucketConfigurationProvider;
    this.uploadVideoProvider = uploadVideoProvider;
    this.currentUserProvider = currentUserProvider;
    this.createInsightProvider = createInsightProvider;
  }

  @Override
  public OnBoardingSetUserInfoV2Presenter get() {
    // The six values are fetched in declaration order and must line up with the presenter
    // constructor's parameters. If an earlier provider throws, the later providers are never
    // called.
    return new OnBoardingSetUserInfoV2Presenter(onBoardingInitialDataProvider.get(), updateUserInfoProvider.get(), s3BucketConfigurationProvider.get(), uploadVideoProvider.get(), currentUserProvider.get(), createInsightProvider.get());
  }

  /**
   * Returns the factory through the Factory interface. It forwards the providers to the
   * constructor in the same order.
   */
  public static Factory<OnBoardingSetUserInfoV2Presenter> create(
      Provider<GetOnBoardingInitialData> onBoardingInitialDataProvider,
      Provider<UpdateUserInfoOnBoarding> updateUserInfoProvider,
      Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoProvider,
      Provider<GetCurrentUser> currentUserProvider, Provider<CreateInsight> createInsightProvider) {
    return new OnBoardingSetUserInfoV2Presenter_Factory(onBoardingInitialDataProvider, updateUserInfoProvider, s3BucketConfigurationProvider, uploadVideoProvider, currentUserProvider, createInsightProvider);
  }
}
