/*
 * Builds the three channel stores from collaborators injected once, creating each on first request
 * and returning that same instance afterwards. It also decides, per query, whether the database
 * store or the cloud store should answer. That decision consults database.hasFilteredEntry unless
 * the caller asks to skip it.
 */
package com.galvatro.data.feature.channel.repository.datastore;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.channel.worker.ChannelWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ChannelDataStoreFactory extends BaseDataStoreFactory {

    /**
     * Stores start null and are filled in by their getters; none is built in the constructor.
     */
    private CloudChannelDataStore cloudStore;
    private DBChannelDataStore dbStore;
    private CacheChannelDataStore cacheStore;
    private Cloud cloud;
    private Database database;
    private Cache cache;
    private ChannelWorker worker;

    @Inject public ChannelDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache, ChannelWorker worker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.worker = worker;
    }

    /**
     * A true flag skips the database check and picks the cloud store. Otherwise the database store
     * is used when database.hasFilteredEntry(offset, pageSize, userId, shouldRefresh) is true. For
     * example, flag=false with a matching entry gives the database store, and without one gives
     * the cloud store.
     */
    public ChannelDataStore selectStore(int offset, int pageSize, int userId, boolean flag, boolean shouldRefresh) {
        ChannelDataStore store;
        boolean shouldSkipCache = flag;

        if (!shouldSkipCache && database.hasFilteredEntry(offset, pageSize, userId, shouldRefresh)) {
            store = getDbDataStore();
        } else {
            store = getCloudDataStore();
        }
        return store;
    }

    public ChannelDataStore getCacheDataStore() {
        if (cacheStore == null) {
            cacheStore = new CacheChannelDataStore(database, cache);
        }
        return cacheStore;
    }

    public ChannelDataStore getCloudDataStore() {
        if (cloudStore == null) {
            cloudStore = new CloudChannelDataStore(cloud, cache, worker);
        }
        return cloudStore;
    }

    public ChannelDataStore getDbDataStore() {
        if (dbStore == null) {
            dbStore = new DBChannelDataStore(database, worker);
        }
        return dbStore;
    }

    /**
     * Same rule as selectStore, with isStrict as the skip flag; the repository's
     * getChannelsByFilter calls this one.
     */
    public ChannelDataStore selectStoreForQuery(int offset, int pageSize, int userId, boolean isStrict, boolean shouldRefresh) {
        ChannelDataStore store;
        boolean shouldSkipCache = isStrict;

        if (!shouldSkipCache && database.hasFilteredEntry(offset, pageSize, userId, shouldRefresh)) {
            store = getDbDataStore();
        } else {
            store = getCloudDataStore();
        }
        return store;
    }
}
