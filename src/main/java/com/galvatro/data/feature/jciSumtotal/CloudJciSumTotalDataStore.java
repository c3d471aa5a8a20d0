/*
 * Fetches an access token, an activity detail and a report stream from Cloud for a given domain.
 * Token and activity responses arrive as com.galvatro.model types and are converted to their
 * domain counterparts through JciSumTotalMapper inside map, while the report InputStream is handed
 * back as Cloud returns it. The token call takes credentials and scope, whereas the activity and
 * report calls take a token parameter.
 */
package com.galvatro.data.feature.jciSumtotal;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.feature.jciSumtotal.entity.JciSumTotalMapper;
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import java.io.InputStream;

import rx.Single;

public class CloudJciSumTotalDataStore implements JciSumTotalDataStore {

    private Cloud cloud;

    public CloudJciSumTotalDataStore(Cloud cloud){
        this.cloud = cloud;
    }

    @Override
    public Single<JciSumTotalAccessTokenInfo> fetchAccessToken(String domain, String authorization, String grantType, String clientId, String clientSecret,
                                                       String scope){
        return cloud.fetchJciAccessToken(domain,authorization,grantType, clientId,
                clientSecret,scope).map(CloudJciSumTotalDataStore::mapAccessTokenInfo);

    }

    @Override
    public Single<JciSumTotalActivityDetail> fetchActivityDetail(String domain, String token, String id) {
        return cloud.getSumTotalActivityDetailResult(domain,token,id).map(CloudJciSumTotalDataStore::mapActivityDetail);
    }

    @Override
    public Single<InputStream> fetchReport(String domain,String token,String id){
        // There is no mapping step, and nothing in this class reads or closes the stream; that is
        // left to whoever subscribes.
        return cloud.fetchInputStream(domain,token,id);
    }

    /**
     * The fully qualified parameter types separate the cloud model classes from the domain classes
     * of the same simple name imported above.
     */
    private static JciSumTotalAccessTokenInfo mapAccessTokenInfo(com.galvatro.model.JciSumTotalAccessTokenInfo accessTokenInfo){
        return JciSumTotalMapper.transformAccessTokenInfo(accessTokenInfo);
    }

    private static JciSumTotalActivityDetail mapActivityDetail(com.galvatro.model.JciSumTotalActivityDetail activityDetail){
        return JciSumTotalMapper.transformActivityDetail(activityDetail);
    }
}
