/*
 * Logout repository that takes a LogoutDataStore from its factory on each call and returns that
 * store's logout Single unchanged.
 */
package com.galvatro.data.feature.logout.repository;

import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStore;
import com.galvatro.data.feature.logout.repository.datasource.LogoutDataStoreFactory;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link LogoutUserRepository} implementation.
 */
@Singleton
public class LogoutUserDataRepository implements LogoutUserRepository {

    private final LogoutDataStoreFactory logoutDataStoreFactory;

    @Inject
    public LogoutUserDataRepository(LogoutDataStoreFactory logoutDataStoreFactory) {
        this.logoutDataStoreFactory = logoutDataStoreFactory;
    }

    @Override
    public Single<Boolean> requestLogout() {
        // A fresh lookup on each call means the factory decides which store implementation handles
        // the request.
        final LogoutDataStore logoutDataStore = this.logoutDataStoreFactory.getDataStore();
        return logoutDataStore.logout();
    }
}
