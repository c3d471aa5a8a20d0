/*
 * Repository behind the domain web risk check: each call asks the injected WebRiskDataStoreFactory
 * for a store and returns that store's Single unchanged.
 */
package com.galvatro.data.feature.webrisk.repository;

import com.galvatro.data.feature.webrisk.repository.datasource.WebRiskDataStoreFactory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * Passes the check to the store the factory gives, arguments in the same order.
 */
@Singleton
public class WebRiskDataRepository implements WebRiskRepository {

    private final WebRiskDataStoreFactory dataStoreFactory;

    @Inject
    public WebRiskDataRepository(WebRiskDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<Boolean> checkWebRisk(String originId, String originDetailId, String domain, String title) {
        // create() makes a fresh CloudWebRiskDataStore for every check, so no store state carries
        // over between calls.
        return dataStoreFactory.create().checkWebRisk(originId, originDetailId, domain, title);
    }
}
