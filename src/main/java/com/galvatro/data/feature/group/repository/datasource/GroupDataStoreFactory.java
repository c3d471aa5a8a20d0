package com.galvatro.data.feature.group.repository.datasource;

import com.galvatro.data.cloud.Cloud;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class GroupDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public GroupDataStoreFactory(Cloud cloud) {
        this.cloud = cloud;
    }

    public CreateGroupDataStore getDataStore() {
        return new GroupCloudDataStore(cloud);
    }
}
