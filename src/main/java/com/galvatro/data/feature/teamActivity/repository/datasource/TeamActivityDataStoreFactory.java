/*
 * Picks the database or cloud team activity store, creating each store at most once and reusing it
 * on later calls. selectDataStore is called with the request's paging and identity values before
 * fetchTeamActivities is invoked on the returned store.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.teamActivity.repository.worker.UserTeamActivityWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TeamActivityDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private UserTeamActivityWorker mUserTeamActivityWorker;

    @Inject
    public TeamActivityDataStoreFactory(Context context, Cloud cloud, Database database, UserTeamActivityWorker userTeamActivityWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.mUserTeamActivityWorker = userTeamActivityWorker;
    }

    private CloudTeamActivityDataStore cloudStore;
    private DBTeamActivityDataStore dbStore;

    public TeamActivityDataStore selectDataStore(int offset, int organizationId, int userId, boolean fetchFromCloud) {

        // The database store is returned only when the cloud is not forced and a matching record
        // exists for this offset, organization and user. For example, fetchFromCloud=true skips
        // the database lookup entirely because of short-circuit evaluation.
        if (!fetchFromCloud && database.hasMatchingRecord(offset, organizationId, userId))
            return getDbStore();
        return getCloudStore();
    }

    public TeamActivityDataStore getCloudStore() {
        if (cloudStore == null)
            cloudStore = new CloudTeamActivityDataStore(cloud, mUserTeamActivityWorker);
        return cloudStore;
    }

    public TeamActivityDataStore getDbStore() {
        if (dbStore == null)
            dbStore = new DBTeamActivityDataStore(database);
        return dbStore;
    }
}
