/*
 * Converts Agora live-stream data between the REST models under com.galvatro.model and the domain
 * models, with one static method per type and direction. Each method builds a new target object
 * and assigns the source fields to it as they are. The cloud-recording request, the message
 * history and the history request also build a nested object or list. The class keeps no state, so
 * its methods can be called in any order.
 */
package com.galvatro.data.feature.agora.mapper;

import com.galvatro.domain.model.RtmHistoricalMessage;
import com.galvatro.domain.model.RtmMessageHistory;
import com.galvatro.domain.model.RtmMessageHistoryResourceAPIParameters;
import com.galvatro.domain.model.agora.AgoraDetails;
import com.galvatro.domain.model.agora.AgoraTokenDetails;
import com.galvatro.domain.model.agora.ClientRequestParameter;
import com.galvatro.domain.model.agora.CloudRecordingParameter;
import com.galvatro.domain.model.agora.CloudRecordingResponse;
import com.galvatro.model.RtmMessageHistoryResourceFilterParams;

import java.util.ArrayList;

/**
 * Maps the Agora live-stream data (details, tokens, cloud recording, comment history) between the
 * REST models and the domain models. Null stays null.
 */
public class AgoraEntityDataMapper {

    /**
     * Only appId, baseUrl and messageHistoryToken carry over to the domain details.
     */
    public static AgoraDetails toAgoraDetails(com.galvatro.model.agora.AgoraDetails details) {
        if (details == null) {
            return null;
        }
        AgoraDetails result = new AgoraDetails();
        result.appId = details.appId;
        result.baseUrl = details.baseUrl;
        result.messageHistoryToken = details.messageHistoryToken;
        return result;
    }

    /**
     * Copies both tokens together with the uid, so the pair keeps the uid it came with.
     */
    public static AgoraTokenDetails toAgoraTokenDetails(com.galvatro.model.agora.AgoraTokenDetails tokenDetails) {
        if (tokenDetails == null) {
            return null;
        }
        AgoraTokenDetails result = new AgoraTokenDetails();
        result.agoraRtcToken = tokenDetails.agoraRtcToken;
        result.agoraRtmToken = tokenDetails.agoraRtmToken;
        result.uid = tokenDetails.uid;
        return result;
    }

    /**
     * The inverse of toAgoraTokenDetails over the same three fields, so a round trip gives back
     * equal field values.
     */
    public static com.galvatro.model.agora.AgoraTokenDetails toAgoraTokenDetailsEntity(AgoraTokenDetails tokenDetails) {
        if (tokenDetails == null) {
            return null;
        }
        com.galvatro.model.agora.AgoraTokenDetails result = new com.galvatro.model.agora.AgoraTokenDetails();
        result.agoraRtcToken = tokenDetails.agoraRtcToken;
        result.agoraRtmToken = tokenDetails.agoraRtmToken;
        result.uid = tokenDetails.uid;
        return result;
    }

    /**
     * Only resourceId and sid are taken from the recording response.
     */
    public static CloudRecordingResponse toCloudRecordingResponse(com.galvatro.model.agora.CloudRecordingResponse response) {
        if (response == null) {
            return null;
        }
        CloudRecordingResponse result = new CloudRecordingResponse();
        result.resourceId = response.resourceId;
        result.sid = response.sid;
        return result;
    }

    public static com.galvatro.model.agora.CloudRecordingParameter toCloudRecordingParameterEntity(CloudRecordingParameter parameter) {
        if (parameter == null) {
            return null;
        }
        com.galvatro.model.agora.CloudRecordingParameter result = new com.galvatro.model.agora.CloudRecordingParameter();
        result.channelName = parameter.channelName;
        result.uid = parameter.uid;
        ClientRequestParameter clientRequest = parameter.clientRequest;
        // The nested request is rebuilt field by field as the REST type. If the domain value is
        // null, result.clientRequest is not assigned here and keeps whatever the new object starts
        // with.
        if (clientRequest != null) {
            result.clientRequest = new com.galvatro.model.agora.ClientRequestParameter();
            result.clientRequest.recordingConfig = clientRequest.recordingConfig;
            result.clientRequest.resourceExpiredHour = clientRequest.resourceExpiredHour;
            result.clientRequest.storageConfig = clientRequest.storageConfig;
        }
        return result;
    }

    public static RtmMessageHistory toRtmMessageHistory(com.galvatro.model.RtmMessageHistory history) {
        if (history == null) {
            return null;
        }
        RtmMessageHistory result = new RtmMessageHistory();
        result.code = history.code;
        result.resourceId = history.resourceId;
        // The list is created before the null check, so callers always get a non-null list, which
        // is empty when the source has no messages.
        result.messages = new ArrayList<>();
        if (history.messages != null) {
            for (com.galvatro.model.RtmHistoricalMessage message : history.messages) {
                // Null entries are skipped rather than mapped. For example, a source list of [a,
                // null, b] yields two messages, a then b, in the same order.
                if (message != null) {
                    RtmHistoricalMessage domainMessage = new RtmHistoricalMessage();
                    domainMessage.payload = message.payload;
                    domainMessage.source = message.source;
                    result.messages.add(domainMessage);
                }
            }
        }
        return result;
    }

    /**
     * The history request: the resource, destination and time window go into its filter; offset,
     * limit and order stay on the request.
     */
    public static com.galvatro.model.RtmMessageHistoryResourceAPIParameters toRtmMessageHistoryParametersEntity(
            RtmMessageHistoryResourceAPIParameters parameters) {
        if (parameters == null) {
            return null;
        }
        com.galvatro.model.RtmMessageHistoryResourceAPIParameters result = new com.galvatro.model.RtmMessageHistoryResourceAPIParameters();
        // A filter object is always attached, even when every filter value is null.
        RtmMessageHistoryResourceFilterParams filter = new RtmMessageHistoryResourceFilterParams();
        // resourceId moves from the top level of the domain parameters into the filter, and the
        // filter-prefixed fields drop that prefix.
        filter.resourceId = parameters.resourceId;
        filter.destination = parameters.filterDestination;
        filter.startTime = parameters.filterStartTime;
        filter.endTime = parameters.filterEndTime;
        result.filter = filter;
        result.limit = parameters.limit;
        result.offset = parameters.offset;
        result.order = parameters.order;
        return result;
    }
}
