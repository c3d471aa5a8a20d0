/*
 * Implements the domain repository for publishing video streams. Each method gets a store from the
 * injected factory, calls one store operation, and converts the entity it emits into a domain
 * model through the video-stream, card or response-result mappers. Some operations return Single
 * and others Observable, matching what the store returns; map converts each emitted item and lets
 * errors pass unchanged. Only uploadVideoToS3 builds its request here, and deleteVideoStream
 * passes the store's stream back without mapping.
 */
package com.galvatro.data.feature.publishVideoStream.repository;

import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.data.feature.publishVideoStream.repository.datasource.PublishVideoStreamDataStoreFactory;
import com.galvatro.data.feature.streaming.repository.mapper.VideoStreamEntityDataMapper;
import com.galvatro.data.mapper.ResponseResultMapper;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CloudRecordingConfigResponse;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.S3BucketConfiguration;
import com.galvatro.domain.model.UploadVideoToS3BucketResponse;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.model.UploadVideoStreamParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class PublishVideoStreamDataRepository implements PublishVideoStreamRepository {

    /**
     * Consulted on every call; this class holds no store of its own.
     */
    private final PublishVideoStreamDataStoreFactory dataStoreFactory;

    @Inject
    public PublishVideoStreamDataRepository(PublishVideoStreamDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<S3BucketConfiguration> getS3BucketConfiguration() {
        return dataStoreFactory.getDataStore().getS3BucketConfiguration().map(s3BucketConfiguration -> VideoStreamEntityDataMapper.mapS3BucketConfiguration(s3BucketConfiguration));
    }

    @Override
    public Observable<ResponseResult> updateStreamStatus(int videoStreamId) {
        // The status update is done by the store's stopVideoStream for that id, and the reply is
        // reduced to a ResponseResult.
        return dataStoreFactory.getDataStore().stopVideoStream(videoStreamId)
                .map(streamStatusResponse -> ResponseResultMapper.transform(streamStatusResponse));
    }

    @Override
    public Single<CloudRecordingConfigResponse> getCloudRecordingConfig() {
        return dataStoreFactory.getDataStore().getCloudRecordingConfig()
                .map(recordingStreamResponse -> VideoStreamEntityDataMapper.mapCloudRecordingConfigResponse(recordingStreamResponse));
    }

    @Override
    public Observable<Card> getInsightCards(PostInsight postInsight) {
        // The cards the store emits for the posted insight are each mapped separately by
        // CardEntityDataMapper.
        return dataStoreFactory.getDataStore().postInsight(postInsight).map(card -> CardEntityDataMapper.mapCard(card));
    }

    @Override
    public Observable<ResponseResult> sendPreSignedVideo(VideoStreamPreSigned videoStreamPreSigned, String insightId) {
        // The pre-signed video and insightId are folded into one upload-parameters object before
        // the store saves it.
        return dataStoreFactory.getDataStore().saveVideoStream(VideoStreamEntityDataMapper.toUploadParametersFromPreSigned(videoStreamPreSigned, insightId))
                .map(result -> ResponseResultMapper.transform(result));
    }

    @Override
    public Single<CloudRecordingConfigResponse> getCloudRecordingConfigById(int videId) {
        // videId is passed straight on to the store, and the reply is mapped the same way as in
        // getCloudRecordingConfig.
        return dataStoreFactory.getDataStore().getCloudRecordingConfigById(videId)
                .map(recordingStreamResponse -> VideoStreamEntityDataMapper.mapCloudRecordingConfigResponse(recordingStreamResponse));
    }

    @Override
    public Single<UploadVideoToS3BucketResponse> uploadVideoToS3(S3BucketConfiguration s3BucketConfiguration, String filePath, boolean isAudio) {
        // uploadParams is kept in a local so the same object serves both the upload and the
        // response mapping, which reads its AWSCDNHost and acl fields; isAudio goes only to the
        // store.
        UploadVideoStreamParameters uploadParams = VideoStreamEntityDataMapper.toUploadParameters
                (s3BucketConfiguration, filePath);
        return dataStoreFactory.getDataStore().uploadToS3Bucket(uploadParams, isAudio)
                .map(signedURLResponse -> VideoStreamEntityDataMapper.mapUploadVideoToS3BucketResponse(signedURLResponse, uploadParams.AWSCDNHost, uploadParams.acl));
    }

    @Override
    public Observable<VideoStreamPreSigned> getPreSignedVideo(int videoId) {
        return dataStoreFactory.getDataStore().getPreSignedVideoStream(videoId)
                .map(videoStreamPreSignedObject -> VideoStreamEntityDataMapper.mapVideoStreamPreSigned(videoStreamPreSignedObject));
    }

    @Override
    public Observable<Void> deleteVideoStream(int videoId) {
        // There is no mapping step, so whatever the store emits or raises reaches the caller
        // directly.
        return dataStoreFactory.getDataStore().deleteVideoStream(videoId);
    }

    @Override
    public Observable<VideoStream> getVideoStream(int videoId) {
        return  dataStoreFactory.getDataStore().getVideoStream(videoId).map(videoStream -> VideoStreamEntityDataMapper.mapVideoStream(videoStream));
    }

    @Override
    public Observable<ResponseResult> markVideoUploaded(int videoId) {
        // Marking a video uploaded goes through the store's cancelVideoStream for that id, and its
        // reply becomes a ResponseResult.
        return dataStoreFactory.getDataStore().cancelVideoStream(videoId)
                .map(responseResult -> ResponseResultMapper.transform(responseResult));
    }
}
