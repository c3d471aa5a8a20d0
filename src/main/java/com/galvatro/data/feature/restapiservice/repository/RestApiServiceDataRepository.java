/*
 * Exposes REST service configuration to the domain layer by mapping each repository method onto a
 * data-store method: clearData to addAccessTokenHeader, saveData to addXrpTokenHeader, fetchSingle
 * to initialize, fetchObservable to revert, and fetchStatus to backup.
 */
package com.galvatro.data.feature.restapiservice.repository;

import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.model.RestAPIServiceParameters;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Observable;
import rx.Single;

@Singleton
public class RestApiServiceDataRepository implements RestApiServiceRepository {

    /**
     * create() is called in every method. The values that backup saves live in fields of the store
     * instance, so revert can restore them only if create() returns that same instance.
     */
    private final RestApiServiceDataStoreFactory dataStoreFactory;

    @Inject
    public RestApiServiceDataRepository(RestApiServiceDataStoreFactory dataStoreFactory) {
        this.dataStoreFactory = dataStoreFactory;
    }

    @Override
    public void clearData(String accessToken) {
        dataStoreFactory.create().addAccessTokenHeader(accessToken);
    }

    @Override
    public Single<Boolean> fetchSingle(RestAPIServiceParameters parameters) {
        return dataStoreFactory.create().initialize(parameters);
    }

    @Override
    public Observable<Boolean> fetchObservable(RestAPIServiceParameters parameters) {
        return dataStoreFactory.create().revert(parameters);
    }

    @Override
    public Observable<Boolean> fetchStatus() {
        return dataStoreFactory.create().backup();
    }

    @Override
    public void saveData(String xrpToken) {
        dataStoreFactory.create().addXrpTokenHeader(xrpToken);
    }
}
