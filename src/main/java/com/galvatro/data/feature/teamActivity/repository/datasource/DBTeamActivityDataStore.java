/*
 * Reads team activity for an offset, organization and user from the local database.
 */
package com.galvatro.data.feature.teamActivity.repository.datasource;

import com.galvatro.data.database.Database;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import rx.Single;

public class DBTeamActivityDataStore implements TeamActivityDataStore {
    private final Database mDatabase;

    public DBTeamActivityDataStore(Database database){
        this.mDatabase = database;
    }

    @Override
    public Single<List<TeamActivityItem>> fetchTeamActivities(int offset, int organizationId, int userId, boolean fetchFromCloud,boolean clearOldData) {
        // fetchFromCloud and clearOldData are ignored, so only the offset, organization and user
        // shape the database query.
        return mDatabase.fetchTeamActivity(offset, organizationId, userId);
    }

}
