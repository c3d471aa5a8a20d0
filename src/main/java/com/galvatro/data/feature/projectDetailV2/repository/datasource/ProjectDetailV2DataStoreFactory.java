package com.galvatro.data.feature.projectDetailV2.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class ProjectDetailV2DataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;

    @Inject
    public ProjectDetailV2DataStoreFactory(Context context, Cloud cloud) {
        super(context);
        this.cloud = cloud;
    }

    public ProjectDetailV2DataStore getDataStore() {
        return new CloudProjectDetailV2DataStore(cloud);
    }
}
