/*
 * Supplies the publish-video-stream feature's remote operations by forwarding each call to the
 * Cloud instance given at construction. Every method except postInsight passes its arguments
 * through unchanged and returns Cloud's Single or Observable as it is. postInsight first converts
 * the domain insight into request parameters. Because nothing else happens here, threading,
 * retries and error mapping are left to Cloud or to the caller.
 */
package com.galvatro.data.feature.publishVideoStream.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.card.repository.mapper.PostInsightEntityDataMapper;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.model.Card;
import com.galvatro.model.CloudRecordingConfigResponse;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.S3BucketConfiguration;
import com.galvatro.model.UploadVideoStreamParameters;
import com.galvatro.model.UploadVideoToS3BucketResponse;
import com.galvatro.model.VideoStream;
import com.galvatro.model.VideoStreamPreSigned;

import rx.Observable;
import rx.Single;

public class CloudPublishVideoStreamDataStore implements PublishVideoStreamDataStore {

    /**
     * The only collaborator; the store keeps no state of its own, so its calls do not depend on
     * each other or on call order.
     */
    private final Cloud cloud;

    public CloudPublishVideoStreamDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * The isBooleanMP4 flag is not read here; it goes straight to Cloud.uploadVideoToS3 together
     * with the parameters.
     */
    @Override
    public Single<UploadVideoToS3BucketResponse> uploadToS3Bucket(UploadVideoStreamParameters parameters, boolean isBooleanMP4) {
        return cloud.uploadVideoToS3(parameters, isBooleanMP4);
    }

    @Override
    public Single<S3BucketConfiguration> getS3BucketConfiguration() {
        return cloud.fetchS3Configuration();
    }

    @Override
    public Observable<ResponseResult> cancelVideoStream(int videoStreamId) {
        return cloud.observeItemAction(videoStreamId);
    }

    @Override
    public Single<CloudRecordingConfigResponse> getCloudRecordingConfig() {
        return cloud.getLiveStreamConfig();
    }

    @Override
    public Observable<Card> postInsight(PostInsight postInsight) {
        // The mapping runs when postInsight is called, not when the returned Observable is
        // subscribed, so a mapper exception reaches the caller directly instead of arriving as an
        // onError.
        PostNewInsightParameters parameters = PostInsightEntityDataMapper.toPostNewInsightParameters(postInsight);
        return cloud.createInsightCard(parameters);
    }

    @Override
    public Observable<ResponseResult> stopVideoStream(int videoStreamId) {
        return cloud.observeActionResult(videoStreamId);
    }

    @Override
    public Single<CloudRecordingConfigResponse> getCloudRecordingConfigById(int configId) {
        return cloud.fetchRecordingConfigById(configId);
    }

    @Override
    public Observable<ResponseResult> saveVideoStream(UploadVideoStreamParameters parameters) {
        return cloud.uploadVideoStream(parameters);
    }

    @Override
    public Observable<VideoStreamPreSigned> getPreSignedVideoStream(int videoStreamId) {
        return cloud.observePreSignedVideoStream(videoStreamId);
    }

    @Override
    public Observable<Void> deleteVideoStream(int videoStreamId) {
        // The Void stream comes straight from Cloud.observeCompletion; callers learn the outcome
        // only from completion or error.
        return cloud.observeCompletion(videoStreamId);
    }

    @Override
    public Observable<VideoStream> getVideoStream(int videoStreamId) {
        return cloud.observeVideoStream(videoStreamId);
    }
}
