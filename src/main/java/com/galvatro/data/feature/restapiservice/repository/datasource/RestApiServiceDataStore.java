/*
 * Declares the REST service configuration operations: setting auth headers, switching endpoint and
 * credentials with initialize, and saving and restoring connection state through backup and
 * revert.
 */
package com.galvatro.data.feature.restapiservice.repository.datasource;

import com.galvatro.domain.model.RestAPIServiceParameters;

import rx.Observable;
import rx.Single;

public interface RestApiServiceDataStore {

   void addAccessTokenHeader(String accessToken);

   Single<Boolean> initialize(RestAPIServiceParameters parameters);

   Observable<Boolean> revert(RestAPIServiceParameters parameters);

   Observable<Boolean> backup();

   void addXrpTokenHeader(String xrpToken);
}
