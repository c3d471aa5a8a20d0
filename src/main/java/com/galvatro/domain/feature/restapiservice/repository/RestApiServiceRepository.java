package com.galvatro.domain.feature.restapiservice.repository;

import com.galvatro.domain.model.RestAPIServiceParameters;

import rx.Observable;
import rx.Single;

/**
 * Interface that represents a Repository for rest api service requests.
 */
public interface RestApiServiceRepository {
    Observable<Boolean> fetchStatus();

    Single<Boolean> fetchSingle(RestAPIServiceParameters param);

    Observable<Boolean> fetchObservable(RestAPIServiceParameters param);

    /**
     * These two methods return nothing, so callers get no completion signal and cannot observe a
     * failure through them.
     */
    void clearData(String value);

    void saveData(String value);
}
