package com.galvatro.data.feature.webrisk.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import rx.Single;

/**
 * The check goes to the web risk service through the cloud (Cloud.checkCredentials, which looks
 * the address up and emits whether it is free of threats).
 */
class CloudWebRiskDataStore implements WebRiskDataStore {

    private final Cloud cloud;

    CloudWebRiskDataStore(Cloud cloud) {
        this.cloud = cloud;
    }

    @Override
    public Single<Boolean> checkWebRisk(String originId, String originDetailId, String domain, String title) {
        return cloud.checkCredentials(originId, originDetailId, domain, title);
    }
}
