/*
 * Serves each domain-level SumTotal repository call by passing it unchanged to the data store that
 * JciSumTotalDataStoreFactory returns. The factory is asked again on every call, so whichever
 * store it gives at that moment serves the request. Returns and most parameters carry @Nullable,
 * while each method returns exactly what the store returns.
 */
package com.galvatro.data.feature.jciSumtotal;

import com.galvatro.domain.feature.jciSumtotal.JciSumTotalRepository;
import com.galvatro.domain.model.JciSumTotalAccessTokenInfo;
import com.galvatro.domain.model.JciSumTotalActivityDetail;

import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.Nullable;

import rx.Single;

@Singleton
public class JciSumTotalDataRepository implements JciSumTotalRepository {

    /**
     * Assigned in the constructor; being public, other code can also reach or replace it directly.
     */
    public JciSumTotalDataStoreFactory dataStoreFactory;

    @Inject
    public JciSumTotalDataRepository(JciSumTotalDataStoreFactory jciSumTotalDataStoreFactory) {
        this.dataStoreFactory = jciSumTotalDataStoreFactory;
    }

    @Nullable
    @Override
    public Single<JciSumTotalAccessTokenInfo> fetchAccessToken(@Nullable String domain, String authorization, String grantType, String clientId, String clientSecret,
                                                String scope) {
        return dataStoreFactory.getDataStore().fetchAccessToken(domain,authorization,grantType, clientId, clientSecret, scope);
    }

    @Nullable
    @Override
    public Single<JciSumTotalActivityDetail> fetchActivityDetail(@Nullable String domain, @Nullable String token, @Nullable String id) {
        return dataStoreFactory.getDataStore().fetchActivityDetail(domain,token,id);
    }

    @Nullable
    @Override
    public Single<InputStream> fetchReport(@Nullable String domain,@Nullable String token,@Nullable String id){
        return dataStoreFactory.getDataStore().fetchReport(domain,token,id);
    }
}
