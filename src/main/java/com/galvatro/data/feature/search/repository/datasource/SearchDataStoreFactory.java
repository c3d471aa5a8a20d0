package com.galvatro.data.feature.search.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the repository its data store. A new store is made on every call; the stores keep no
 * state of their own, so nothing is lost between calls.
 */
@Singleton
public class SearchDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final Database database;
    private final UserWorker userWorker;
    private final Cache cache;

    @Inject
    public SearchDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker, Cache cache) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
        this.cache = cache;
    }

    public SearchDataStore createSmartSearchDataStore() {
        return new DBSearchDataStore(database);
    }

    public SearchDataStore createKeywordsDataStore() {
        return new CloudSearchDataStore(cloud, database, userWorker);
    }

    public SearchDataStore createHistoryDataStore() {
        return new CloudSearchDataStore(cloud, database, userWorker);
    }
}
