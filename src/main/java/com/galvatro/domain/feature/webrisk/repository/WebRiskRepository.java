/*
 * Declares the single URL risk check, answered as a Single of Boolean.
 */
package com.galvatro.domain.feature.webrisk.repository;

import rx.Single;

public interface WebRiskRepository {

    public Single<Boolean> checkWebRisk(String apiEndPoint, String apiKey, String threatType, String url);

}
