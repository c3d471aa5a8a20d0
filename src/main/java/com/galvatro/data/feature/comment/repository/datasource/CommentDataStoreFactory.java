/*
 * Chooses among the database, cloud and cache comment stores and creates each one lazily. A store
 * is built on its first request and then reused from its field. Listing reads from the database
 * only when it already holds an entry for the exact card, comment, limit and lastId and the caller
 * is not loading more; otherwise it uses the cloud store.
 */
package com.galvatro.data.feature.comment.repository.datasource;

import android.content.Context;

import com.galvatro.data.cache.Cache;
import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.comment.worker.CardCommentWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CommentDataStoreFactory extends BaseDataStoreFactory {

    private final Cloud cloud;
    private final Database database;
    private final Cache cache;
    private final CardCommentWorker cardCommentWorker;
    /**
     * These three fields stay null until the matching getter first runs.
     */
    private DBCommentDataStore dbDataStore;
    private CloudCommentDataStore cloudDataStore;
    private CacheCommentDataStore cacheDataStore;

    @Inject
    public CommentDataStoreFactory(Context context, Cloud cloud, Database database, Cache cache, CardCommentWorker cardCommentWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.cache = cache;
        this.cardCommentWorker = cardCommentWorker;
    }

    public CommentDataStore getDataStore(String cardId, int commentId, int limit, int lastId, boolean isLoadMore) {
        // With hasStringEntry true and isLoadMore false the database store serves the call; with
        // isLoadMore true the cloud store is used even when an entry exists, so every load-more
        // goes to the network.
        return (database.hasStringEntry(cardId, commentId, limit, lastId) && !isLoadMore) ? getDbDataStore() : getCloudDataStore();
    }

    public CommentDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBCommentDataStore(database);
        }
        return dbDataStore;
    }

    public CommentDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            // The cloud store shares the injected CardCommentWorker, which keeps local copies of
            // the comments it fetches.
            cloudDataStore = new CloudCommentDataStore(cloud, cardCommentWorker);
        }
        return cloudDataStore;
    }
    public CommentDataStore getCacheDataStore() {
        if(cacheDataStore==null){
            cacheDataStore = new CacheCommentDataStore(cache);
        }
        return cacheDataStore;

    }
}
