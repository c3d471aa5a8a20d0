/*
 * Declares the SumTotal calls this package's use cases make. The first exchanges an authorisation
 * code for an access token. The other two use a token to read an activity's parsed detail or its
 * raw report stream.
 */
package com.galvatro.domain.feature.jciSumtotal;

import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import java.io.InputStream;

import rx.Single;

import org.jetbrains.annotations.Nullable;

/**
 * Repository of the jciSumtotal feature; implemented in the data layer.
 */
public interface JciSumTotalRepository {

    Single<JciSumTotalAccessTokenInfo> fetchAccessToken(@Nullable String domain, String clientId, String redirectUri, String code, String grantType, String clientSecret);

    Single<JciSumTotalActivityDetail> fetchActivityDetail(@Nullable String domain, @Nullable String token, @Nullable String id);

    /**
     * The result is an unparsed InputStream rather than a model object.
     */
    Single<InputStream> fetchReport(@Nullable String domain,@Nullable String token,@Nullable String id);
}
