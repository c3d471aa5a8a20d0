/*
 * Declares what the publish-video-stream feature needs from a data source: S3 upload and
 * configuration, cloud recording configuration lookups, saving, stopping, cancelling, deleting and
 * reading streams, and posting an insight. Methods returning Single yield one value or an error,
 * while those returning Observable may emit a sequence. CloudPublishVideoStreamDataStore
 * implements each method by delegating to Cloud.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.Card;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

public interface PublishVideoStreamDataStore {
    Single<UploadVideoToS3BucketResponse> uploadToS3Bucket(UploadVideoStreamParameters parameters, boolean isBooleanMP4);
    Single<S3BucketConfiguration> getS3BucketConfiguration();
    Observable<ResponseResult> cancelVideoStream(int videoStreamId);
    Single<CloudRecordingConfigResponse> getCloudRecordingConfig();
    Observable<Card> postInsight(PostInsight postInsight);
    Observable<ResponseResult> stopVideoStream (int videoStreamId);
    Single<CloudRecordingConfigResponse> getCloudRecordingConfigById(int config);
    Observable<ResponseResult> saveVideoStream(UploadVideoStreamParameters parameters);
    Observable<VideoStreamPreSigned> getPreSignedVideoStream(int videoStreamId);
    /**
     * Void carries no usable item, so callers get the result only from completion or error.
     */
    Observable<Void> deleteVideoStream(int videoStreamId);
    Observable<VideoStream> getVideoStream(int videoStreamId);
}
