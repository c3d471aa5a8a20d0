/*
 * Declares the Agora operations the domain layer relies on: querying, starting and stopping cloud
 * recordings, fetching account details, creating and renewing RTC tokens, and reading RTM message
 * history. Every method returns an RxJava 1 Single, so each subscription yields one value or one
 * error. StopAgoraCloudRecordingUseCase, for example, subscribes to stopRecording on its executor
 * thread.
 */
package com.galvatro.domain.feature.agora.repository;

import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.agora.AgoraDetails;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;

import rx.Single;

/**
 * Repository of the agora feature; implemented in the data layer.
 */
public interface AgoraRepository {

    Single<CloudRecordingResponse> queryRecording(String agoraAppId, String authKey, String agoraCUID, String cloudRecordingMode, String cloudRecordingType, String rtcToken);

    Single<AgoraDetails> getAgoraDetails();

    /**
     * This method takes cloudRecordingType before cloudRecordingMode, the reverse of
     * queryRecording and queryRecordingResource. Because all four are Strings, swapped arguments
     * still compile.
     */
    Single<CloudRecordingResponse> startRecording(String agoraAppId, String resourceId, String agoraCUID, String cloudRecordingType, String cloudRecordingMode, CloudRecordingParameter cloudRecordingParameter);

    Single<CloudRecordingResponse> stopRecording(String agoraAppId, String sid, String agoraCUID, CloudRecordingParameter cloudRecordingParameter);

    /**
     * The endpoint is supplied by the caller on each call rather than fixed by the interface;
     * renewToken follows the same pattern.
     */
    Single<AgoraTokenDetails> createToken(String agoraCreateTokenEndpoint, AgoraTokenDetails agoraTokenDetails);

    Single<AgoraTokenDetails> renewToken(String agoraRenewTokenEndpoint, AgoraTokenDetails agoraTokenDetails);

    Single<RtmMessageHistory> fetchMessageHistory(String agoraBaseUrl, String agoraAppId, String agoraCUID, RtmMessageHistoryResourceAPIParameters rtmMessageHistoryResourceAPIParameters);

    /**
     * Takes the same inputs as queryRecording, in the same order, plus a CloudRecordingParameter.
     */
    Single<CloudRecordingResponse> queryRecordingResource(String agoraAppId, String authKey, String agoraCUID, String cloudRecordingMode, String cloudRecordingType, String rtcToken, CloudRecordingParameter cloudRecordingParameter);
}
