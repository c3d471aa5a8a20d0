package com.galvatro.data.feature.webrisk.repository.datasource;

import rx.Single;

/**
 * Asks the web risk service whether an address is free of reported threats.
 */
public interface WebRiskDataStore {

    /**
     * The four values in the order the caller gives them: the service end point, its key, the
     * threat types to look for and the address to check. Emits true when no threat is reported.
     */
    Single<Boolean> checkWebRisk(String originId, String originDetailId, String domain, String title);
}
