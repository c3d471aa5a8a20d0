/*
 * Declares the three SumTotal calls a data store must supply (access token, activity detail and
 * report), each returning an rx Single.
 */
package com.galvatro.data.feature.jciSumtotal;

import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import java.io.InputStream;

import rx.Single;

public interface JciSumTotalDataStore {

    Single<JciSumTotalAccessTokenInfo> fetchAccessToken(String domain, String authorization, String grantType, String clientId, String clientSecret,
                                                        String scope);

    Single<JciSumTotalActivityDetail> fetchActivityDetail(String domain, String token, String id);

    /**
     * Yields a raw InputStream rather than a mapped model object.
     */
    Single<InputStream> fetchReport(String domain,String token,String id);
}
