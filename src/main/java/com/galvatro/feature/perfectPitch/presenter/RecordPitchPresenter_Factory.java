/*
 * Supplies RecordPitchPresenter instances from four providers. The constructor and create() only
 * store the providers. Each get() resolves all four of them in constructor order and builds a new
 * presenter, so the factory itself never reuses an instance.
 */
package com.galvatro.feature.perfectPitch.presenter;

import com.galvatro.domain.feature.publishVideoStream.interactor.CreateVideoStream;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a RecordPitchPresenter from its constructor's providers. Every get() constructs a new instance.
 */
public final class RecordPitchPresenter_Factory implements Factory<RecordPitchPresenter> {
  /**
   * Each field is read only in get(), so replacing a provider affects only presenters built
   * afterwards.
   */
  private final Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider;

  private final Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider;

  private final Provider<CreateVideoStream> createVideoStreamProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  /**
   * Keeps the references as given, with no null checks, so a null provider fails only when get()
   * runs.
   */
  public RecordPitchPresenter_Factory(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCard> deleteCardProvider) {
    this.getS3BucketConfigurationProvider = getS3BucketConfigurationProvider;
    this.uploadVideoToS3BucketProvider = uploadVideoToS3BucketProvider;
    this.createVideoStreamProvider = createVideoStreamProvider;
    this.deleteCardProvider = deleteCardProvider;
  }

  @Override
  public RecordPitchPresenter get() {
    // Makes four provider calls, left to right, for each presenter. An exception from any provider
    // aborts construction before the presenter exists.
    return new RecordPitchPresenter(getS3BucketConfigurationProvider.get(), uploadVideoToS3BucketProvider.get(), createVideoStreamProvider.get(), deleteCardProvider.get());
  }

  /**
   * Static equivalent of the constructor that exposes only the Factory interface.
   */
  public static Factory<RecordPitchPresenter> create(
      Provider<GetS3BucketConfiguration> getS3BucketConfigurationProvider,
      Provider<UploadVideoToS3Bucket> uploadVideoToS3BucketProvider,
      Provider<CreateVideoStream> createVideoStreamProvider,
      Provider<DeleteCard> deleteCardProvider) {
    return new RecordPitchPresenter_Factory(
        getS3BucketConfigurationProvider,
        uploadVideoToS3BucketProvider,
        createVideoStreamProvider,
        deleteCardProvider);
  }
}
