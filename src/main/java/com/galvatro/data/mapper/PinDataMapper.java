package com.galvatro.data.mapper;

import com.galvatro.model.PinRequest;

/**
 * Maps a domain pin request to the request body the REST API takes.
 */
public class PinDataMapper {

    public static PinRequest mapPinRequest(com.galvatro.domain.model.PinRequest pinRequest) {
        if (pinRequest == null) {
            return null;
        }
        PinRequest request = new PinRequest();
        request.objectId = pinRequest.objectId;
        request.objectType = pinRequest.objectType;
        request.pinnableId = pinRequest.pinnableId;
        request.pinnableType = pinRequest.pinnableType;
        return request;
    }
}
