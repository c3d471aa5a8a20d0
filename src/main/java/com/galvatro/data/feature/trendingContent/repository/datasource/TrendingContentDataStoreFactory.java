/*
 * Chooses between the database and cloud trending stores and keeps one lazily built instance of
 * each. selectDataStore asks the database whether it holds a matching entry. A hit without a
 * forced refresh returns the database store; anything else returns the cloud store. Each store is
 * created on first use and reused on later calls.
 */
package com.galvatro.data.feature.trendingContent.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrendingContentDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private CloudTrendingContentDataStore cloudStore;
    private DBTrendingContentDataStore dbStore;
    private UserWorker userWorker;
    private Database database;

    @Inject
    public TrendingContentDataStoreFactory(Context context, Cloud cloud, UserWorker userWorker, Database database) {
        super(context);
        this.cloud = cloud;
        this.userWorker = userWorker;
        this.database = database;
    }

    /**
     * Example: a matching entry with forceRefresh false gives the database store, while the same
     * entry with forceRefresh true, or no entry at all, gives the cloud store. The database lookup
     * runs even when forceRefresh is true.
     */
    public TrendingContentDataStore selectDataStore(int quizCardId, int idOfType, int listLimit, int tag, boolean forceRefresh, String query, String limit) {
        return this.database.hasUpdateEntry(quizCardId, idOfType, listLimit, tag, query, limit) && !forceRefresh ? getOrCreateDbStore() : getOrCreateCloudStore();
    }

    private TrendingContentDataStore getOrCreateDbStore() {
        if (this.dbStore == null) {
            this.dbStore = new DBTrendingContentDataStore(this.database);
        }
        return this.dbStore;
    }

    /**
     * Lets callers reach the cloud store directly, bypassing the database check.
     */
    public CloudTrendingContentDataStore getCloudDataStore() {
       return getOrCreateCloudStore();
    }

    private CloudTrendingContentDataStore getOrCreateCloudStore() {
        if (this.cloudStore == null) {
            this.cloudStore = new CloudTrendingContentDataStore(this.cloud, this.userWorker);
        }
        return this.cloudStore;
    }
}
