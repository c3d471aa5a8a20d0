/*
 * Feature-flag repository that hands each fetch straight to a data store and returns the store's
 * Single unchanged, with no caching or mapping in between.
 */
package com.galvatro.data.feature.LaunchDarkly;

import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.model.LaunchDarklyFlags;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

/**
 * {@link LaunchDarklyRepository} that reads the feature flags through its data store.
 */
@Singleton
public class LaunchDarklyDataRepository implements LaunchDarklyRepository {

    private final LaunchDarklyDataStoreFactory launchDarklyDataStoreFactory;

    @Inject
    public LaunchDarklyDataRepository(LaunchDarklyDataStoreFactory launchDarklyDataStoreFactory) {
        this.launchDarklyDataStoreFactory = launchDarklyDataStoreFactory;
    }

    @Override
    public Single<LaunchDarklyFlags> fetchFlags(String endPoint, String user, String clientKey, int versionCode) {
        // A new store is asked for on every fetch; endPoint arrives at the store as baseUrl, user
        // as uid and clientKey as payload.
        return launchDarklyDataStoreFactory.create().fetchFlags(endPoint, user, clientKey, versionCode);
    }
}
