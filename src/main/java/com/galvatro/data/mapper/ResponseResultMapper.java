package com.galvatro.data.mapper;

import javax.inject.Inject;

/**
 * Maps the data-layer ResponseResult of a REST reply to the domain ResponseResult.
 */
public class ResponseResultMapper {

    @Inject
    public ResponseResultMapper() {
    }

    /**
     * Returns null for a null result, so an empty reply body stays empty.
     */
    public static com.galvatro.domain.model.ResponseResult transform(com.galvatro.model.ResponseResult responseResult) {
        if (responseResult == null) {
            return null;
        }
        com.galvatro.domain.model.ResponseResult result = new com.galvatro.domain.model.ResponseResult();
        result.status = responseResult.status;
        return result;
    }
}
