/*
 * Creates one cloud store and one database store on first request, caches them, and picks between
 * them for the two list reads. The database store is chosen only when the Database reports a match
 * and the caller does not force a server fetch; otherwise the cloud store is returned.
 */
package com.galvatro.data.feature.forumPost.repository.datastore;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.forumPost.worker.ForumPostWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ForumPostDataStoreFactory extends BaseDataStoreFactory {
        private Database database;
        private DBForumDataStore dbDataStore;
        private CloudForumPostDataStore cloudDataStore;
        private Cloud cloud;
        private ForumPostWorker forumPostWorker;

    @Inject
    public ForumPostDataStoreFactory(Context context, Cloud cloud, Database database, ForumPostWorker forumPostWorker) {
        super(context);
        this.cloud=cloud;
        this.database=database;
        this.forumPostWorker=forumPostWorker;
    }

    // Uses the local store when the data is already cached and no server fetch is forced
    public ForumPostDataStore selectPostDataStore(int vercode, int token, int pagenumber, int eid, boolean toFetchFromServer) {
            // The database query runs on every call, even when toFetchFromServer is true, because
            // && evaluates left to right. For example, a match with no forced fetch gives the
            // database store, while any forced fetch gives the cloud store.
            return database.isPeopleMatch(vercode, token, pagenumber , eid) && !toFetchFromServer
                    ? getDbDataStore() : getCloudDataStore();

    }

    public ForumPostDataStore getCloudDataStore() {
        if (cloudDataStore == null) {
            cloudDataStore = new CloudForumPostDataStore(cloud, forumPostWorker);
        }
        return cloudDataStore;
    }

    public ForumPostDataStore getDbDataStore() {
        if (dbDataStore == null) {
            dbDataStore = new DBForumDataStore(database);
        }
        return dbDataStore;
    }

    /**
     * Same rule as selectPostDataStore. The four ints reach hasQuadEntry in the order received,
     * which from the repository is courseId, uid, postId, pageSize.
     */
    public ForumPostDataStore selectCommentDataStore(int uid, int id, int page, int postId, boolean toFetchFromServer) {
        return database.hasQuadEntry(uid,id,page, postId) && !toFetchFromServer
                ? getDbDataStore() : getCloudDataStore();
    }
}
