package com.galvatro.data.feature.logout.repository.datasource;

import rx.Single;

/**
 * Interface that represents a data store from where data is retrieved.
 */
public interface LogoutDataStore {
    /**
     * Emits exactly one Boolean or an error.
     */
    Single<Boolean> logout();
}
