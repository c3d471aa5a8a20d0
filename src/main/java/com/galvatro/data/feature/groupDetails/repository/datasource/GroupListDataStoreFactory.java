/*
 * Decides per request whether group data comes from the cloud-backed store or the database-backed
 * store, creating each store on first use and reusing it afterwards. The check methods ask
 * Database about a cached entry and fall back to the cloud store whenever their force flag is set
 * or no entry is found; the by-team and by-category getters always return the cloud store. Cloud,
 * UserWorker and GroupCommentWorker are used only to build the cloud store, and Database both
 * answers the checks and backs the database store.
 */
package com.galvatro.data.feature.groupDetails.repository.datasource;

import android.content.Context;

import com.galvatro.data.cloud.Cloud;
import com.galvatro.data.database.Database;
import com.galvatro.data.datastorefactory.BaseDataStoreFactory;
import com.galvatro.data.feature.groupDetails.worker.GroupCommentWorker;
import com.galvatro.data.feature.user.worker.UserWorker;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class GroupListDataStoreFactory extends BaseDataStoreFactory {

    private Cloud cloud;
    private Database database;
    private UserWorker userWorker;
    private GroupCommentWorker groupCommentWorker;

    /**
     * Both store fields start null and are filled by their getters on first call, so read them
     * only through getCloudDataStore and getDbDataStore.
     */
    private GroupListDataStore cloudDataStore;
    private DBGroupListDataStore dbDataStore;

    @Inject
    public GroupListDataStoreFactory(Context context, Database database, Cloud cloud, UserWorker userWorker, GroupCommentWorker groupCommentWorker) {
        super(context);
        this.cloud = cloud;
        this.database = database;
        this.userWorker = userWorker;
        this.groupCommentWorker = groupCommentWorker;
    }

    public GroupListDataStore getCloudStoreByTeam(int teamId, int teamCardType, int fetchStatus, boolean feeds) {
        return getCloudDataStore();
    }

    public GroupListDataStore getCloudStoreByCategory(int categoryId,
                                                      String categoryQuery,
                                                      int groupLimit,
                                                      int offset,
                                                      boolean loadCache) {
        return getCloudDataStore();
    }

    // Uses the database store only when not forced to the cloud and the database has a matching entry.
    public GroupListDataStore getStoreForTeamCheck(int teamId, int teamCardType, int fetchStatus, int flag, boolean feedId) {
        GroupListDataStore dataStore;
        if (feedId || !database.hasTimedEntry(teamId, teamCardType, fetchStatus, flag)) {
            dataStore = getCloudDataStore();
        } else {
            dataStore = getDbDataStore();
        }
        return dataStore;
    }

    public GroupListDataStore getStoreForSearch(int fetchStatus, int teamCardType, int queryType, boolean count, String keyword, boolean sortType) {
        GroupListDataStore dataStore;
        // Worked example: with sortType false, count false and a keyed entry present for the
        // keyword, the database store is returned; the same call with count true goes to the
        // cloud; sortType true skips the database lookup entirely.
        if (sortType) {
            dataStore = getCloudDataStore();
        } else if (!database.hasKeyedEntry(fetchStatus, teamCardType, queryType, keyword) ||
                count) {
            dataStore = getCloudDataStore();
        } else {
            dataStore = getDbDataStore();
        }
        return dataStore;
    }

    public GroupListDataStore getCloudDataStore() {
        // Built with the cloud client and both workers on the first call; every later call returns
        // this same instance.
        if (cloudDataStore == null)
            cloudDataStore = new CloudGroupListDataStore(cloud, userWorker, groupCommentWorker);
        return cloudDataStore;
    }

    public GroupListDataStore getDbDataStore() {
        if (dbDataStore == null)
            dbDataStore = new DBGroupListDataStore(database);
        return dbDataStore;
    }

    public GroupListDataStore getStoreForTeamRemoval(int teamId, int teamCardType, int fetchStatus, int flag, int primaryKey, boolean userId) {
        GroupListDataStore dataStore;


        // When userId is true the cloud store is chosen and hasFlagSet is never called, because ||
        // short-circuits; otherwise the database store serves only when hasFlagSet returns true
        // for the team, type, status and primaryKey.
        if (userId || !database.hasFlagSet(teamId, teamCardType, fetchStatus, primaryKey)) {
            dataStore = getCloudDataStore();
        } else {
            dataStore = getDbDataStore();
        }

        return dataStore;
    }
}
