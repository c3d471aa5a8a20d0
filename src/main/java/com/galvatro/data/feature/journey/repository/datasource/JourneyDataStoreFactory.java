/*
 * Hands out CloudJourneyDataStore instances wired with the Cloud and UserWorker given at
 * injection; the Context goes only to the base factory.
 */
package com.galvatro.data.feature.journey.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. The store keeps no state of its own.
 */
@Singleton
public class JourneyDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final UserWorker userWorker;

    @Inject
    public JourneyDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    /**
     * Builds a new store on each call, yet every store shares this factory's Cloud and UserWorker.
     */
    public JourneyDataStore create() {
        return new CloudJourneyDataStore(cloud, userWorker);
    }
}
