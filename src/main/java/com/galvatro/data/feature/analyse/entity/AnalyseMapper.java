package com.galvatro.data.feature.analyse.entity;

import com.galvatro.model.Analyse;

/**
 * Maps between the home-key check's request and reply models and the domain result.
 */
public class AnalyseMapper {

    /**
     * The request body carries no field of its own: orgId and read select nothing the server reads
     * from the body.
     */
    public static Analyse toRequestParams(String orgId, boolean read) {
        return new Analyse();
    }

    public static com.galvatro.domain.model.RequiredHomeKeyResult toRequiredHomeKeyResult(com.galvatro.model.RequiredHomeKeyResult result) {
        return result == null ? null : new com.galvatro.domain.model.RequiredHomeKeyResult();
    }
}
