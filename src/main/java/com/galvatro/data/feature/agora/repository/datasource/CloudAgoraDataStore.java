/*
 * Implements AgoraDataStore by forwarding every call to the injected Cloud client with its
 * arguments untouched. It returns the cloud's Single as is, with no mapping, caching or error
 * handling. Several store methods reach Cloud methods with different names, so this class is where
 * each store method is tied to the Cloud call that backs it.
 */
package com.galvatro.data.feature.agora.repository.datasource;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;

import rx.Single;

public class CloudAgoraDataStore implements AgoraDataStore {
    private final Cloud cloud;

    public CloudAgoraDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * queryRecording is served by cloud.startCloudRecording, with the same six strings in the same
     * order.
     */
    @Override
    public Single<CloudRecordingResponse> queryRecording(String agoraAppId, String authKey,
                                                         String agoraCUID,
                                                         String cloudRecordingMode,
                                                         String cloudRecordingType,
                                                         String rtcToken) {
        return cloud.startCloudRecording(agoraAppId, authKey, agoraCUID, cloudRecordingMode,
                cloudRecordingType, rtcToken);
    }

    /**
     * Forwards to cloud.startAgoraCloudRecording, keeping type before mode as in the store
     * signature.
     */
    @Override
    public Single<CloudRecordingResponse> startRecording(String agoraAppId, String resourceId,
                                                         String agoraCUID,
                                                         String cloudRecordingType,
                                                         String cloudRecordingMode,
                                                         CloudRecordingParameter cloudRecordingParameter) {
        return cloud.startAgoraCloudRecording(agoraAppId, resourceId, agoraCUID, cloudRecordingType,
                cloudRecordingMode, cloudRecordingParameter);
    }

    /**
     * Token creation is served by cloud.getRtmToken, using whatever url the repository passed in.
     */
    @Override
    public Single<AgoraTokenDetails> createToken(String url, AgoraTokenDetails agoraTokenDetails) {
        return cloud.getRtmToken(url, agoraTokenDetails);
    }

    @Override
    public Single<AgoraDetails> getAgoraDetails() {
        return cloud.getAgoraDetails();
    }

    /**
     * Stopping goes through cloud.startRecording with sid in the second position, where
     * startRecording in this class passes a resource id.
     */
    @Override
    public Single<CloudRecordingResponse> stopRecording(String agoraAppId, String sid,
                                                        String agoraCUID,
                                                        CloudRecordingParameter cloudRecordingParameter) {
        return cloud.startRecording(agoraAppId, sid, agoraCUID, cloudRecordingParameter);
    }

    /**
     * Backed by cloud.startRecordingWithKeys, which receives the query strings followed by the
     * parameter object as its last argument.
     */
    @Override
    public Single<CloudRecordingResponse> queryRecordingResource(String agoraAppId, String authKey,
                                                                 String agoraCUID,
                                                                 String cloudRecordingMode,
                                                                 String cloudRecordingType,
                                                                 String rtcToken,
                                                                 CloudRecordingParameter cloudRecordingParameter) {
        return cloud.startRecordingWithKeys(agoraAppId, authKey, agoraCUID, cloudRecordingMode,
                cloudRecordingType, rtcToken, cloudRecordingParameter);
    }

    /**
     * Passes the base url, ids and parameter object to cloud.fetchMessageHistory unchanged.
     */
    @Override
    public Single<RtmMessageHistory> fetchMessageHistory(String agoraBaseUrl, String agoraAppId,
                                                         String agoraCUID,
                                                         RtmMessageHistoryResourceAPIParameters
                                                                 rtmMessageHistoryResourceAPIParameters) {
        return cloud.fetchMessageHistory(agoraBaseUrl, agoraAppId, agoraCUID,
                rtmMessageHistoryResourceAPIParameters);
    }

    /**
     * Renewal is served by cloud.renewAgoraToken with the given url and token entity.
     */
    @Override
    public Single<AgoraTokenDetails> renewToken(String url, AgoraTokenDetails agoraTokenDetails) {
        return cloud.renewAgoraToken(url, agoraTokenDetails);
    }
}
