/*
 * Defines the data operations for recorded video streams. They cover updating a stream's status,
 * reading cloud recording and S3 bucket settings, uploading a stream's video to S3, fetching and
 * sending pre-signed video data, loading a stream or its insight cards, and marking a stream as
 * uploaded or deleting it. Single-returning calls deliver one result. Observable-returning calls
 * may emit several values.
 */
package com.galvatro.domain.feature.publishVideoStream.repository;

import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

/**
 * An interface for data operations of VideoStream
 */
public interface PublishVideoStreamRepository {

    Observable<ResponseResult> updateStreamStatus(int cloudStreamId);

    Single<CloudRecordingConfigResponse> getCloudRecordingConfig();

    Single<CloudRecordingConfigResponse> getCloudRecordingConfigById(int cloudId);

    /**
     * The S3 settings can come from getS3BucketConfiguration, and shouldLogPerformance is passed
     * through to the implementation unchanged.
     */
    Single<UploadVideoToS3BucketResponse> uploadVideoToS3(S3BucketConfiguration s3BucketConfiguration, String streamName,
                                                          boolean shouldLogPerformance);

    /**
     * Takes the same VideoStreamPreSigned type that getPreSignedVideo emits, together with the
     * path of a local file.
     */
    Observable<ResponseResult> sendPreSignedVideo(VideoStreamPreSigned videoStreamPreSigned, String filePath);

    Observable<VideoStreamPreSigned> getPreSignedVideo(int videoId);

    Observable<VideoStream> getVideoStream(int videoId);

    Observable<Card> getInsightCards(PostInsight postInsight);

    Observable<ResponseResult> markVideoUploaded(int videoStreamId);

    Single<S3BucketConfiguration> getS3BucketConfiguration();

    /**
     * The Void element type carries no data, so callers rely on completion or error rather than on
     * emitted values.
     */
    Observable<Void> deleteVideoStream(int videoStreamId);
}
