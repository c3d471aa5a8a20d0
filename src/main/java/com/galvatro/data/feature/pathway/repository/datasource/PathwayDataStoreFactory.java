package com.galvatro.data.feature.pathway.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. Pathways are read from the cloud; userWorker saves the
 * fetched lists, so the database and the cache are not read here.
 */
@Singleton
public class PathwayDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final UserWorker userWorker;

    @Inject
    public PathwayDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
    }

    public PathwayDataStore create() {
        return new CloudPathwayDataStore(cloud, userWorker);
    }
}
