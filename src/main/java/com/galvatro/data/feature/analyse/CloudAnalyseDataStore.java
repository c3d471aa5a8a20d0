/*
 * Fetches a required home key result for an id through the cloud analyse call and converts the
 * reply into the domain RequiredHomeKeyResult.
 */
package com.galvatro.data.feature.analyse;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.analyse.entity.AnalyseMapper;
import com.galvatro.domain.model.RequiredHomeKeyResult;

import rx.Single;

public class CloudAnalyseDataStore implements AnalyseDataStore {
    private Cloud cloud;

    public CloudAnalyseDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    private static RequiredHomeKeyResult toHomeKeyResult(
            com.galvatro.model.RequiredHomeKeyResult requiredHomeKeyResult) {
        return AnalyseMapper.toRequiredHomeKeyResult(requiredHomeKeyResult);
    }

    @Override
    public Single<RequiredHomeKeyResult> getRequiredHomeKey(String id, String orgId, boolean read) {
        // orgId and the read flag are packed into request parameters by AnalyseMapper, while id is
        // sent as a separate argument; the mapping runs only on a successful reply.
        return cloud.analyse(id, AnalyseMapper.toRequestParams(orgId, read))
                .map(CloudAnalyseDataStore::toHomeKeyResult);
    }
}
