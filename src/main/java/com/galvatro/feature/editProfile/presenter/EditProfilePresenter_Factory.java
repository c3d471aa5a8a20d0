/*
 * Supplies EditProfilePresenter instances to Dagger. The constructor or the static create method
 * stores nine providers. Each get() call then pulls one value from every provider and passes them
 * by position into a new presenter. The factory caches nothing, so whether presenters or their use
 * cases are shared depends on how each provider scopes its value. The parameter order here must
 * match the presenter's constructor order, because arguments are passed positionally.
 */
package com.galvatro.feature.editProfile.presenter;

import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.feature.onboarding.interactor.DialCodeUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetUserProfileAdditionalInfoUseCase;
import com.galvatro.domain.feature.onboarding.interactor.SendOtpEtisalatUseCase;
import com.galvatro.domain.feature.onboarding.interactor.VerifyOtpEtisalatUseCase;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EditProfilePresenter_Factory implements Factory<EditProfilePresenter> {
  /**
   * Each provider is resolved only inside get(), not when the factory is built, so creating the
   * factory builds no use case.
   */
  private final Provider<UpdateProfileInfo> updateProfileInfoProvider;

  private final Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private final Provider<GetSearchTopics> searchTopicsProvider;

  private final Provider<CreateInsight> createInsightProvider;

  private final Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider;

  private final Provider<DialCodeUseCase> dialCodeUseCaseProvider;

  private final Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider;

  private final Provider<GetUserProfileAdditionalInfoUseCase> userProfileAdditionalInfoUseCaseProvider;

  public EditProfilePresenter_Factory(Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider,
      Provider<DialCodeUseCase> dialCodeUseCaseProvider,
      Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> userProfileAdditionalInfoUseCaseProvider) {
    this.updateProfileInfoProvider = updateProfileInfoProvider;
    this.s3BucketConfigurationProvider = s3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
    this.searchTopicsProvider = searchTopicsProvider;
    this.createInsightProvider = createInsightProvider;
    this.sendOtpEtisalatUseCaseProvider = sendOtpEtisalatUseCaseProvider;
    this.dialCodeUseCaseProvider = dialCodeUseCaseProvider;
    this.verifyOtpEtisalatUseCaseProvider = verifyOtpEtisalatUseCaseProvider;
    this.userProfileAdditionalInfoUseCaseProvider = userProfileAdditionalInfoUseCaseProvider;
  }

  /**
   * Static entry point that returns the factory typed as Factory<EditProfilePresenter>. It
   * performs no checks, so a null provider only fails later, when get() dereferences it.
   */
  public static Factory<EditProfilePresenter> create(
      Provider<UpdateProfileInfo> updateProfileInfoProvider,
      Provider<GetS3BucketConfiguration> s3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<GetSearchTopics> searchTopicsProvider,
      Provider<CreateInsight> createInsightProvider,
      Provider<SendOtpEtisalatUseCase> sendOtpEtisalatUseCaseProvider,
      Provider<DialCodeUseCase> dialCodeUseCaseProvider,
      Provider<VerifyOtpEtisalatUseCase> verifyOtpEtisalatUseCaseProvider,
      Provider<GetUserProfileAdditionalInfoUseCase> userProfileAdditionalInfoUseCaseProvider) {
    return new EditProfilePresenter_Factory(updateProfileInfoProvider, s3BucketConfigurationProvider, uploadVideoToS3BucketProvider, searchTopicsProvider, createInsightProvider, sendOtpEtisalatUseCaseProvider, dialCodeUseCaseProvider, verifyOtpEtisalatUseCaseProvider, userProfileAdditionalInfoUseCaseProvider);
  }

  @Override
  public EditProfilePresenter get() {
    // Builds a new presenter on every call, invoking get() on all nine providers in field order.
    // If any provider throws, no presenter is returned. Whether two calls share use case instances
    // depends on each provider.
    return new EditProfilePresenter(updateProfileInfoProvider.get(), s3BucketConfigurationProvider.get(), uploadVideoToS3BucketProvider.get(), searchTopicsProvider.get(), createInsightProvider.get(), sendOtpEtisalatUseCaseProvider.get(), dialCodeUseCaseProvider.get(), verifyOtpEtisalatUseCaseProvider.get(), userProfileAdditionalInfoUseCaseProvider.get());
  }
}
