/*
 * Chooses between the database and cloud data stores for suggested streams and keeps one lazily
 * created instance of each. The caller first asks selectDataStore for a store, then calls
 * fetchSuggestedStreams on it with the same arguments.
 */
package com.galvatro.data.feature.suggestedStream.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SuggestedStreamDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;

    private Database database;

    private UserWorker userWorker;

    @Inject
    public SuggestedStreamDataStoreFactory(Context context, Cloud cloud, Database database, UserWorker userWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
    }

    private CloudSuggestedStreamDataStore cloudSvStore;
    private DBSuggestedVideoStreamDataStore dbVideoStreamStore;

    public SuggestedStreamDataStore selectDataStore(int userId,int oid,int page, int pageSize, boolean fetchUsersOnly,String sort,String filter) {
        // The database store is used only when the database reports an entry for exactly these
        // user, oid, page, size, sort and filter values and the request is not users-only. For
        // example, fetchUsersOnly=true always goes to the cloud, even when a matching entry
        // exists.
        if (database.hasUpdateEntry(userId,oid,page, pageSize, sort,filter)&& !fetchUsersOnly)
            return getDbStore();
        return getCloudStore();
    }

    public SuggestedStreamDataStore getCloudStore() {
        if (cloudSvStore == null)
            cloudSvStore = new CloudSuggestedStreamDataStore(cloud,userWorker);
        return cloudSvStore;
    }

    public SuggestedStreamDataStore getDbStore() {
        if (dbVideoStreamStore == null)
            dbVideoStreamStore = new DBSuggestedVideoStreamDataStore(database);
        return dbVideoStreamStore;
    }
}
