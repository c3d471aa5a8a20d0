/*
 * Serves team activity items by asking the factory for a data store and then fetching from that
 * store.
 */
package com.galvatro.data.feature.teamActivity.repository;

import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStore;
import com.galvatro.data.feature.teamActivity.repository.datasource.TeamActivityDataStoreFactory;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.domain.model.TeamActivityItem;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.Single;

@Singleton
public class TeamActivityDataRepository implements TeamActivityRepository {

    private final TeamActivityDataStoreFactory mDataStoreFactory;

    @Inject
    public TeamActivityDataRepository(TeamActivityDataStoreFactory dataStoreFactory) {
        mDataStoreFactory = dataStoreFactory;
    }

    @Override
    public Single<List<TeamActivityItem>> getTeamActivities(int offset, int organizationId, int userId, boolean fetchFromCloud,boolean prepopulate) {
        // Only offset, organization, user and the cloud flag choose the store; prepopulate does
        // not affect the choice.
        TeamActivityDataStore dataStore = mDataStoreFactory.selectDataStore(offset,organizationId, userId, fetchFromCloud);
        // prepopulate is passed into the store's clearOldData parameter; the cloud store forwards
        // it to the cloud call and the database store ignores it.
        return dataStore.fetchTeamActivities(offset,organizationId, userId, fetchFromCloud,prepopulate);
    }

}
