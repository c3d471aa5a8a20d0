/*
 * Fills the two interactor fields of an S3FileUploadService from providers it holds since
 * construction. injectMembers rejects a null instance and then calls the two static injectors in
 * order. Each injector takes one value from its provider at that moment. Because the injectors are
 * static, other injection code can fill a single field without building this object.
 */
package com.galvatro.service;

import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

/**
 * Dagger members injector for S3FileUploadService. Providers are only stored here; nothing is
 * resolved until injectMembers runs.
 */
public final class S3FileUploadService_MembersInjector implements MembersInjector<S3FileUploadService> {
  private final Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  public S3FileUploadService_MembersInjector(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider) {
    this.getS3BucketConfigurationProvider = getS3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
  }

  /**
   * Static factory used in place of the constructor; it wraps the same two providers without
   * calling either of them.
   */
  public static MembersInjector<S3FileUploadService> create(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider) {
    return new S3FileUploadService_MembersInjector(getS3BucketConfigurationProvider, uploadVideoToS3BucketProvider);
  }

  @Override
  public void injectMembers(S3FileUploadService instance) {
    // A null instance throws NullPointerException here, before either provider is asked for a
    // value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    injectMGetS3BucketConfiguration(instance, getS3BucketConfigurationProvider);
    injectMUploadVideoToS3Bucket(instance, uploadVideoToS3BucketProvider);
  }

  public static void injectMGetS3BucketConfiguration(S3FileUploadService instance,
      Provider<GetS3BucketConfiguration> provider) {
    // Writes the field directly, so it must stay visible to this package. provider.get() runs on
    // every injection, so whether two services share one interactor depends on the provider's
    // scope.
    instance.mGetS3BucketConfiguration = provider.get();
  }

  public static void injectMUploadVideoToS3Bucket(S3FileUploadService instance,
      Provider<UploadVideoToS3Bucket> provider) {
    instance.mUploadVideoToS3Bucket = provider.get();
  }
}
