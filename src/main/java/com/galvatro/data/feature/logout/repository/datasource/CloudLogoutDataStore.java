package com.galvatro.data.feature.logout.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

/**
 * {@link LogoutDataStore} implementation based on connections to the api (Cloud).
 */
public class CloudLogoutDataStore implements LogoutDataStore {

    private final Cloud cloud;

    public CloudLogoutDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    /**
     * The Boolean comes straight from the Cloud call, with no mapping.
     */
    @Override
    public Single<Boolean> logout() {
        return this.cloud.isSessionActive();
    }
}
