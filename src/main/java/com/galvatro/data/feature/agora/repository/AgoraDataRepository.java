/*
 * Adapts the Agora data store to the domain AgoraRepository. Each public method gets a store from
 * the factory and converts any domain parameter object into its entity form with
 * AgoraEntityDataMapper. It then calls the matching store method and maps the emitted entity back
 * to a domain model. Strings are forwarded unchanged, in the store's parameter order. Conversion
 * of the reply happens only on success, because Single.map is skipped when the source fails, so
 * errors reach callers as the store raised them. The repository holds only the factory and keeps
 * no state between requests.
 */
package com.galvatro.data.feature.agora.repository;

import com.galvatro.data.feature.agora.mapper.AgoraEntityDataMapper;
import com.galvatro.data.feature.agora.repository.datasource.AgoraDataStoreFactory;
import com.galvatro.domain.feature.agora.repository.AgoraRepository;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.agora.AgoraDetails;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class AgoraDataRepository implements AgoraRepository {
    private final AgoraDataStoreFactory storeFactory;

    @Inject
    public AgoraDataRepository(AgoraDataStoreFactory storeFactory) {
        this.storeFactory = storeFactory;
    }

    /**
     * Each private static helper below wraps one AgoraEntityDataMapper call so it can be passed to
     * Single.map as a method reference. Four of them share toCloudRecordingResponse and two share
     * toAgoraTokenDetails, so changing either mapper changes every recording or token result at
     * once.
     */
    private static CloudRecordingResponse mapRecordingResponse(
            com.galvatro.model.agora.CloudRecordingResponse cloudRecordingResponse) {
        return AgoraEntityDataMapper.toCloudRecordingResponse(cloudRecordingResponse);
    }

    private static CloudRecordingResponse mapQueryRecordingResponse(
            com.galvatro.model.agora.CloudRecordingResponse cloudRecordingResponse) {
        return AgoraEntityDataMapper.toCloudRecordingResponse(cloudRecordingResponse);
    }

    private static AgoraDetails mapAgoraDetails(com.galvatro.model.agora.AgoraDetails agoraDetails) {
        return AgoraEntityDataMapper.toAgoraDetails(agoraDetails);
    }

    private static AgoraTokenDetails mapTokenDetails(
            com.galvatro.model.agora.AgoraTokenDetails agoraTokenDetails) {
        return AgoraEntityDataMapper.toAgoraTokenDetails(agoraTokenDetails);
    }

    private static RtmMessageHistory mapMessageHistory(
            com.galvatro.model.RtmMessageHistory rtmMessageHistory) {
        return AgoraEntityDataMapper.toRtmMessageHistory(rtmMessageHistory);
    }

    private static AgoraTokenDetails mapNewTokenDetails(
            com.galvatro.model.agora.AgoraTokenDetails agoraTokenDetails) {
        return AgoraEntityDataMapper.toAgoraTokenDetails(agoraTokenDetails);
    }

    private static CloudRecordingResponse mapStartRecordingResponse(
            com.galvatro.model.agora.CloudRecordingResponse cloudRecordingResponse) {
        return AgoraEntityDataMapper.toCloudRecordingResponse(cloudRecordingResponse);
    }

    private static CloudRecordingResponse mapQueryResourceResponse(
            com.galvatro.model.agora.CloudRecordingResponse cloudRecordingResponse) {
        return AgoraEntityDataMapper.toCloudRecordingResponse(cloudRecordingResponse);
    }

    /**
     * Passes mode before type, matching the store's queryRecording signature; swapping them would
     * still compile, since both are Strings, but would send each value in the other's place.
     */
    @Override
    public Single<CloudRecordingResponse> queryRecording(String agoraAppId, String authKey,
                                                         String agoraCUID, String cloudRecordingMode,
                                                         String cloudRecordingType, String rtcToken) {
        return storeFactory.create()
                .queryRecording(agoraAppId, authKey, agoraCUID, cloudRecordingMode,
                        cloudRecordingType, rtcToken)
                .map(AgoraDataRepository::mapQueryRecordingResponse);
    }

    @Override
    public Single<AgoraDetails> getAgoraDetails() {
        return storeFactory.create().getAgoraDetails()
                .map(AgoraDataRepository::mapAgoraDetails);
    }

    /**
     * Here type comes before mode, the reverse of queryRecording, because the store's
     * startRecording takes them in that order. The parameter object is converted to its entity
     * form before the call, so the store never receives the domain type.
     */
    @Override
    public Single<CloudRecordingResponse> startRecording(String agoraAppId, String resourceId,
                                                         String agoraCUID, String cloudRecordingType,
                                                         String cloudRecordingMode,
                                                         CloudRecordingParameter cloudRecordingParameter) {
        return storeFactory.create()
                .startRecording(agoraAppId, resourceId, agoraCUID, cloudRecordingType,
                        cloudRecordingMode, AgoraEntityDataMapper.toCloudRecordingParameterEntity(cloudRecordingParameter))
                .map(AgoraDataRepository::mapStartRecordingResponse);
    }

    /**
     * The sid and the converted parameter object are forwarded, and the reply goes through the
     * same response mapping as start and query, via mapRecordingResponse.
     */
    @Override
    public Single<CloudRecordingResponse> stopRecording(String agoraAppId, String sid,
                                                        String agoraCUID,
                                                        CloudRecordingParameter cloudRecordingParameter) {
        return storeFactory.create()
                .stopRecording(agoraAppId, sid, agoraCUID, AgoraEntityDataMapper.toCloudRecordingParameterEntity(cloudRecordingParameter))
                .map(AgoraDataRepository::mapRecordingResponse);
    }

    /**
     * The endpoint string becomes the store's url argument. The domain token details are converted
     * to entity form for the request, and the reply is converted back through mapNewTokenDetails.
     */
    @Override
    public Single<AgoraTokenDetails> createToken(String agoraCreateTokenEndpoint,
                                                 AgoraTokenDetails agoraTokenDetails) {
        return storeFactory.create()
                .createToken(agoraCreateTokenEndpoint, AgoraEntityDataMapper.toAgoraTokenDetailsEntity(agoraTokenDetails))
                .map(AgoraDataRepository::mapNewTokenDetails);
    }

    /**
     * Has the same shape as createToken but goes through the store's renewToken. Both directions
     * use the same token mappers, so a field added to either mapping affects create and renew
     * alike.
     */
    @Override
    public Single<AgoraTokenDetails> renewToken(String agoraRenewTokenEndpoint,
                                                AgoraTokenDetails agoraTokenDetails) {
        return storeFactory.create()
                .renewToken(agoraRenewTokenEndpoint, AgoraEntityDataMapper.toAgoraTokenDetailsEntity(agoraTokenDetails))
                .map(AgoraDataRepository::mapTokenDetails);
    }

    /**
     * Converts the query parameters to their entity form before the call and maps the emitted
     * history back with toRtmMessageHistory.
     */
    @Override
    public Single<RtmMessageHistory> fetchMessageHistory(String agoraBaseUrl, String agoraAppId,
                                                         String agoraCUID,
                                                         RtmMessageHistoryResourceAPIParameters
                                                                 rtmMessageHistoryResourceAPIParameters) {
        return storeFactory.create()
                .fetchMessageHistory(agoraBaseUrl, agoraAppId, agoraCUID,
                        AgoraEntityDataMapper.toRtmMessageHistoryParametersEntity(rtmMessageHistoryResourceAPIParameters))
                .map(AgoraDataRepository::mapMessageHistory);
    }

    /**
     * Takes the same strings as queryRecording, with mode before type, plus a parameter object
     * that is converted to its entity form before the call.
     */
    @Override
    public Single<CloudRecordingResponse> queryRecordingResource(String agoraAppId, String authKey,
                                                                 String agoraCUID,
                                                                 String cloudRecordingMode,
                                                                 String cloudRecordingType,
                                                                 String rtcToken,
                                                                 CloudRecordingParameter cloudRecordingParameter) {
        return storeFactory.create()
                .queryRecordingResource(agoraAppId, authKey, agoraCUID, cloudRecordingMode,
                        cloudRecordingType, rtcToken, AgoraEntityDataMapper.toCloudRecordingParameterEntity(cloudRecordingParameter))
                .map(AgoraDataRepository::mapQueryResourceResponse);
    }
}
