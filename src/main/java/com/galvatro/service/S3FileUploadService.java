package com.galvatro.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.galvatro.GalvaTroApplication;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.publishVideoStream.interactor.GetS3BucketConfiguration;
import com.galvatro.domain.feature.publishVideoStream.interactor.UploadVideoToS3Bucket;
import com.galvatro.domain.model.S3BucketConfiguration;

import javax.inject.Inject;

import rx.SingleSubscriber;
import timber.log.Timber;

/**
 * Uploads a recorded stream to the S3 bucket off the screens: it first asks for the bucket
 * configuration, then uploads the stream named in the start intent with it. The service stops
 * itself for that start once the upload ends, successfully or not.
 */
public class S3FileUploadService extends Service {

  public static final String EXTRA_STREAM_NAME = "s3_upload_stream_name";

  @Inject public GetS3BucketConfiguration mGetS3BucketConfiguration;
  @Inject public UploadVideoToS3Bucket mUploadVideoToS3Bucket;

  @Override public void onCreate() {
    super.onCreate();
    // When the component is missing, the @Inject fields stay null and nothing is uploaded.
    if (GalvaTroApplication.getApplicationComponent() != null) {
      GalvaTroApplication.getApplicationComponent().inject(this);
    }
  }

  @Override public int onStartCommand(Intent intent, int flags, final int startId) {
    final String streamName = intent != null ? intent.getStringExtra(EXTRA_STREAM_NAME) : null;
    if (streamName == null || mGetS3BucketConfiguration == null || mUploadVideoToS3Bucket == null) {
      stopSelf(startId);
      return START_NOT_STICKY;
    }
    mGetS3BucketConfiguration.execute(new SingleSubscriber<S3BucketConfiguration>() {
      @Override public void onSuccess(S3BucketConfiguration s3BucketConfiguration) {
        upload(s3BucketConfiguration, streamName, startId);
      }

      @Override public void onError(Throwable error) {
        if (EdDataConstant.enableFlag) Timber.e("S3 bucket configuration failed: %s", error.getMessage());
        stopSelf(startId);
      }
    });
    return START_NOT_STICKY;
  }

  private void upload(S3BucketConfiguration s3BucketConfiguration, String streamName, final int startId) {
    mUploadVideoToS3Bucket.execute(new SingleSubscriber<Object>() {
      @Override public void onSuccess(Object response) {
        stopSelf(startId);
      }

      @Override public void onError(Throwable error) {
        if (EdDataConstant.enableFlag) Timber.e("S3 upload of %s failed: %s", streamName, error.getMessage());
        stopSelf(startId);
      }
    }, s3BucketConfiguration, streamName, false);
  }

  @Override public void onDestroy() {
    if (mGetS3BucketConfiguration != null) mGetS3BucketConfiguration.unsubscribe();
    if (mUploadVideoToS3Bucket != null) mUploadVideoToS3Bucket.unsubscribe();
    super.onDestroy();
  }

  @Nullable @Override public IBinder onBind(Intent intent) {
    return null;
  }
}
