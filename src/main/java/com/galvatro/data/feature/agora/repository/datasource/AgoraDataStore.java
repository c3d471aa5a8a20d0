/*
 * Declares the Agora operations a data source must provide. Each returns an RxJava Single of a
 * cloud entity type from com.galvatro.model rather than a domain model, so callers do their own
 * conversion. Parameter objects are also taken in entity form.
 */
package com.galvatro.data.feature.agora.repository.datasource;

import com.galvatro.model.RtmMessageHistory;
import com.galvatro.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.model.agora.AgoraDetails;
import com.galvatro.model.agora.AgoraTokenDetails;
import com.galvatro.model.agora.CloudRecordingParameter;
import com.galvatro.model.agora.CloudRecordingResponse;

import rx.Single;

public interface AgoraDataStore {


    /**
     * Parameter order is mode then type, while startRecording takes type then mode; because all
     * are Strings, callers must follow each signature exactly.
     */
    Single<CloudRecordingResponse> queryRecording(String agoraAppId, String authKey, String agoraCUID,
                                                  String cloudRecordingMode, String cloudRecordingType,
                                                  String rtcToken);

    Single<CloudRecordingResponse> startRecording(String agoraAppId, String resourceId,
                                                  String agoraCUID, String cloudRecordingType,
                                                  String cloudRecordingMode,
                                                  CloudRecordingParameter cloudRecordingParameter);


    /**
     * The first argument is the base url for the token request; renewToken takes the same pair of
     * arguments.
     */
    Single<AgoraTokenDetails> createToken(String agoraBaseUrl, AgoraTokenDetails agoraTokenDetails);

    Single<AgoraDetails> getAgoraDetails();

    /**
     * Takes sid where startRecording takes resourceId, and has no mode or type arguments.
     */
    Single<CloudRecordingResponse> stopRecording(String agoraAppId, String sid, String agoraCUID,
                                                 CloudRecordingParameter cloudRecordingParameter);

    /**
     * Combines the string arguments of queryRecording, in the same order, with a trailing
     * parameter object.
     */
    Single<CloudRecordingResponse> queryRecordingResource(String agoraAppId, String authKey,
                                                          String agoraCUID,
                                                          String cloudRecordingMode,
                                                          String cloudRecordingType,
                                                          String rtcToken,
                                                          CloudRecordingParameter cloudRecordingParameter);

    Single<RtmMessageHistory> fetchMessageHistory(String agoraBaseUrl,
                                                  String agoraAppId,
                                                  String agoraCUID,
                                                  RtmMessageHistoryResourceAPIParameters
                                                          rtmMessageHistoryResourceAPIParameters);

    Single<AgoraTokenDetails> renewToken(String agoraBaseUrl, AgoraTokenDetails agoraTokenDetails);
}
